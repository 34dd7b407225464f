/*
 * Wraps the view built by the Google Maps MapFragment in a MapWrapperLayout and returns that
 * wrapper as the fragment's layout, while getView still returns the map's own view.
 */
package dorlelor.app.com.yesmadamservices.module.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapFragment;

import dorlelor.app.com.yesmadamservices.misc.MapWrapperLayout;

public class CustomMapFragment extends MapFragment
{
    // reference to original view from MapFragment
    private View mOriginalView;
    private MapWrapperLayout mMapWrapperLayout;



    @Override
    public View getView()
    {
        return mOriginalView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        mOriginalView = super.onCreateView(inflater, container, savedInstanceState);
        mMapWrapperLayout = new MapWrapperLayout(getActivity());
        mMapWrapperLayout.addView(mOriginalView);
        return mMapWrapperLayout;
    }

    /**
     * Hands the listener to the wrapper, so it works only after onCreateView has created that
     * wrapper.
     */
    public void setOnDragListener(MapWrapperLayout.OnDragListener listener) {
        mMapWrapperLayout.setOnDragListener(listener);
    }
}
