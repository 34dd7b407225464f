/*
 * Drives the screen's Google map: it finds the map fragment and marker views through the
 * callback's Activity, waits for the map asynchronously, then styles it, moves it to a fixed start
 * point and tells the callback it is ready. The marker view's pivot, captured in
 * onWindowFocusChanged, is used as the screen point under the pin. When a drag ends, that point is
 * projected back to a LatLng and passed to onMapDrag. Until onWindowFocusChanged runs, the center
 * stays (-1, -1), so a drag would project that off-screen point.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.MapWrapperLayout;

// map handling for google module
public class MapManager implements MapWrapperLayout.OnDragListener, OnMapReadyCallback {

    /**
     * Request code the Activity receives in onRequestPermissionsResult for this permission
     * request.
     */
    private static final int REQUEST_PERMISSIONS = 1111;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Callback mCallback;
    private final View vMarkerParentView;
    private final AppCompatImageView vMarkerImageView;

    private GoogleMap googleMap;

    /**
     * -1 means the marker pivot has not been captured yet.
     */
    private int centerX = -1;
    private int centerY = -1;


    public MapManager(Callback callback) {
        mCallback = callback;

        // Views are looked up in the constructor, so the Activity's layout must already be set.
        vMarkerParentView = findViewById(R.id.marker_view_incl);

        vMarkerImageView = findViewById(R.id.marker_icon_view);

        if (googleMap == null) {

            // The fragment with id map must be a CustomMapFragment held by the framework fragment
            // manager, not the support one.
            CustomMapFragment customMapFragment = (CustomMapFragment) mCallback.getActivity().getFragmentManager().findFragmentById(R.id.map);
            customMapFragment.setOnDragListener(this);
            // onMapReady(GoogleMap) is called later with the map; until then googleMap stays null.
            customMapFragment.getMapAsync(this);
        }
    }

    public interface Callback {

        Activity getActivity();

        void onMapReady();

        void onMapDrag(LatLng center);
    }

    // enables the my-location button, or asks for the location permissions
    public void enableMyLocationButtonOnMap() {
        // Both permissions must be granted. If either is missing, both are requested, and the
        // my-location layer stays off until this method runs again.
        if ((ContextCompat.checkSelfPermission(mCallback.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(mCallback.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            googleMap.setMyLocationEnabled(true);
            // Returning false keeps the map's default behaviour of moving the camera to the user's
            // position; the callback's onMapReady is reused as the notification.
            googleMap.setOnMyLocationButtonClickListener(() -> {
                mCallback.onMapReady();
                return false;
            });
        } else {
            ActivityCompat.requestPermissions(mCallback.getActivity(), PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * T is inferred from the caller's assignment, so a view of a different type fails with a
     * ClassCastException there.
     */
    public <T extends View> T findViewById(int id) {
        return mCallback.getActivity().findViewById(id);
    }

    // map center latlang
    public LatLng getLatLongFromCenterOfMap() {

        Projection projection = null;
        if (googleMap != null) projection = googleMap.getProjection();

        LatLng latLng = null;
        if (projection != null) {
            // Converts the stored pixel point into map coordinates using the current camera.
            latLng = projection.fromScreenLocation(new Point(centerX, centerY));
        }

        return latLng;
    }

    // move camera to a latlang location on map
    public void moveCamera(LatLng latLng) {
        // A null target is ignored, so an unparseable position leaves the camera where it is; so
        // is a map that is not ready (none without Play services): the place is still used.
        if (latLng == null || googleMap == null) return;
        try {
            // The camera move is delayed 300 ms on the marker view.
            vMarkerParentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // googleMap is read when the runnable runs on the UI thread, not when the move
                    // was requested.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    // Every move ends at zoom level 15, whatever zoom the user had set before.
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                }
            }, 300);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDrag(MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        // Only the finger-up event is used, so the callback fires once per drag gesture and not
        // for each move event.
        if (action == MotionEvent.ACTION_UP) {
            LatLng center = getLatLongFromCenterOfMap();
            if (center != null) {
                mCallback.onMapDrag(center);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;
        // Called before styling, so opening the map may raise the permission prompt straight away.
        enableMyLocationButtonOnMap();
        // mapStyle
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The style JSON comes from the raw resource map_style, loaded with the marker view's
        // context.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(vMarkerParentView.getContext(), R.raw.map_style));

        // Fixed initial camera target, used before any device or saved location is known.
        LatLng india = new LatLng(28.5355, 77.3910);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(india));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));

        // The callback is notified only after the style and the first camera position are set.
        mCallback.onMapReady();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Pivot values are in the view's own coordinates and are truncated to int; for example,
        // 540.5 becomes 540.
        centerX = (int) vMarkerParentView.getPivotX();
        centerY = (int) vMarkerParentView.getPivotY();
    }

    // sets map location from lat lang
    public void setLocationOnMap(String lat, String lang) {
        // Parsing is left to AddressManager; a null result is ignored by moveCamera.
        LatLng latLng = AddressManager.convertToLatLng(lat, lang);
        moveCamera(latLng);
    }
}
