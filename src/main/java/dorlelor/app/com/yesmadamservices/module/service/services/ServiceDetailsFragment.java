/*
 * Shows one service's details. The name, price, time, heading and short bullet list come from the
 * Service passed in the arguments, while the longer bullet points, the banner and the product
 * image come from a description request. onViewCreated binds the views and adapters before
 * getServiceDetails sends the GET, so onApiResult can pass the parsed bullet points to
 * detailsAdapter through setBulletPoints. A scroll listener shows the app bar title once the short
 * description leaves view, and setHeading picks the first section header that overlaps the list.
 */
package dorlelor.app.com.yesmadamservices.module.service.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.module.home.Search.SearchServiceActivity;
import dorlelor.app.com.yesmadamservices.module.service.BulletPoint;
import dorlelor.app.com.yesmadamservices.module.service.BulletsAdapter;
import dorlelor.app.com.yesmadamservices.module.service.Description;
import dorlelor.app.com.yesmadamservices.module.service.Objectdes;
import dorlelor.app.com.yesmadamservices.module.service.Service;
import dorlelor.app.com.yesmadamservices.module.service.ServiceDetailsActivity;
import dorlelor.app.com.yesmadamservices.module.service.ServiceDetailsAdapter;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

public class ServiceDetailsFragment extends BaseFragment
{

    /**
     * Argument key under which newInstance stores the Service and onViewCreated reads it back.
     */
    private static final String KEY_SERVICE = "KEY_SERVICE";
    /**
     * Request code for the storage permission; the request is made on the activity, so the result
     * goes to the activity.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private Service service;
    private RecyclerView vRecyclerHeadings;
    private TextView vHeaderAppBar;
    private RecyclerView vServiceDescription;
    private ServiceDetailsAdapter detailsAdapter;

    private AppCompatImageView vServiceImage;

    private LinearLayout vContainerProductImage;
    private ImageView vProductImage;

    /**
     * Returns the host cast to ServiceDetailsActivity, or null when the host is another type and
     * the cast throws.
     */
    private ServiceDetailsActivity getDetailsActivity()
    {
        try
        {
            return (ServiceDetailsActivity) getActivity();
        }
        catch (NullPointerException | ClassCastException e)
        {
            return null;
        }
    }

    private void getServiceDetails()
    {
        // Query string appended to the endpoint; for example, id 42 gives "?service_id=42". The
        // reply arrives in onApiResult under the same endpoint name.
        String idParam = "?service_id=" + service.getId();
        callApiByGet("/userapi/description", idParam);
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("screen", "service Details");
            jsonObject.put("serviceId", service.getId());
            jsonObject.put("serviceName", service.getName());
            jsonObject.put("categoryId", service.getCatId());

        }
        catch (JSONException e)
        {
            Log.exception(e);
        }

    }


    /**
     * Puts the Service into the arguments, which the framework keeps when it recreates the
     * fragment; Service must be Serializable for putSerializable.
     */
    public static ServiceDetailsFragment newInstance(final Service service)
    {
        ServiceDetailsFragment fragment = new ServiceDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SERVICE, service);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getFragmentLayout()
    {
        return R.layout.fragment_service_details;
    }

    private void setBulletPoints(Objectdes objectDes)
    {
        // Bullet points replace the adapter contents only when present; a null or empty list
        // leaves whatever the adapter already shows.
        List<BulletPoint> bulletPoints = objectDes.getBulletPoints();
        if (bulletPoints != null && bulletPoints.size() > 0)
        {
            detailsAdapter.update(bulletPoints);
        }


        try
        {
            // getIsBanner returns a Boolean object, so null is checked before unboxing; this
            // method only ever shows the banner view and never hides it.
            if (objectDes.getIsBanner() != null && objectDes.getIsBanner())
            {
                vServiceImage.setVisibility(View.VISIBLE);
                Utility.setImage(objectDes.getBannerUrl(), R.drawable.placeholder, vServiceImage);
            }
        }
        catch (Exception e)
        {
            Log.exception(e);
        }

        try
        {

            // The product container stays visible only when isProduct is true and the URL is
            // non-empty; null, false or an empty URL all hide it.
            if (objectDes.getIsProduct() != null)
            {
                if (objectDes.getIsProduct())
                {
                    vContainerProductImage.setVisibility(View.VISIBLE);
                    if (objectDes.getProductUrl() != null && objectDes.getProductUrl().length() > 0)
                        Utility.setImageWithNoPlaceHolder(objectDes.getProductUrl(), vProductImage);
                    else
                        vContainerProductImage.setVisibility(View.GONE);
                }
                else
                {
                    vContainerProductImage.setVisibility(View.GONE);
                }
            }
            else
            {
                vContainerProductImage.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            Log.exception(e);
        }
    }

    private void setHeading()
    {
        try
        {
            // Walks the positions of detailsAdapter and looks up their holders in
            // vRecyclerHeadings. The first holder whose item view overlaps the list supplies the
            // title, and no overlap gives an empty title.
            RecyclerView.ViewHolder holder;
            String title = "";
            for (int i = 0; i < detailsAdapter.getItemCount(); i++)
            {
                holder = vRecyclerHeadings.findViewHolderForLayoutPosition(i);
                // A position with no laid-out holder leaves holder null; the resulting exception
                // is caught below and logged, and the app bar text stays as it was.
                if (Utility.isViewOverlapping(vRecyclerHeadings, holder.itemView))
                {
                    title = ((ServiceDetailsAdapter.Holder) holder).vHeader.getText().toString();
                    break;
                }
            }
            vHeaderAppBar.setText(title);
        }
        catch (Exception e)
        {
            Log.exception(e);
        }
    }

    @Override
    public void onApiResult(String apiName, String response, String status, Object objectAdditional)
    {
        super.onApiResult(apiName, response, status, objectAdditional);
        // For every endpoint, an empty or null response hides the loader and shows a toast before
        // any parsing.
        if (TextUtils.isEmpty(response))
        {
            showLoader(false);
            Dialogs.showToast(getActivity(), "Servers may be temporarily down. Please try after some time");
            return;
        }
        if (apiName.equalsIgnoreCase("/userapi/description"))
        {
            try
            {
                // A parse failure, a null description or a null status all end in the catch, which
                // logs the error and shows the same toast.
                Description description = new Gson().fromJson(response, Description.class);
                if (description != null && description.getStatus().equals("success"))
                {
                    setBulletPoints(description.getObjectdes());
                }
                else
                {
                    // Any status other than "success" shows the server's message in a dialog.
                    Utility.getAppDialog(getContext(), description.getMessage()).show();
                }


            }
            catch (Exception e)
            {
                Log.exception(e);
                Dialogs.showToast(getContext(), "Servers may be temporarily down. Please try after some time");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        inflater.inflate(R.menu.service_details, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Search opens the search screen and share goes through the permission check; both then
        // fall through to the superclass result.
        switch (item.getItemId())
        {
            case R.id.search:
                startActivity(new Intent(getContext(), SearchServiceActivity.class));
                break;
            case R.id.share:
                processStoragePermission();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(false);
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        service = (Service) getArguments().getSerializable(KEY_SERVICE);
        vServiceImage = view.findViewById(R.id.service_image);
        Utility.initImageWithPlaceHolder(vServiceImage);

        vContainerProductImage = view.findViewById(R.id.container_product_image);

        vProductImage = view.findViewById(R.id.product_image);
        Utility.initImageWithPlaceHolder(vProductImage);


        TextView vMinutes = view.findViewById(R.id.minutes);
        vServiceDescription = view.findViewById(R.id.vDescription);
        TextView vPrice = view.findViewById(R.id.price);
        TextView vName = view.findViewById(R.id.name);
        TextView vHeading = view.findViewById(R.id.heading);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        NestedScrollView vNestedScroll = view.findViewById(R.id.service_details_nested_scroll);
        vHeaderAppBar = view.findViewById(R.id.header_app_bar);
        vRecyclerHeadings = view.findViewById(R.id.recycler_view);

        // The adapter must exist before getServiceDetails, because the API result writes into it.
        detailsAdapter = new ServiceDetailsAdapter();

        vRecyclerHeadings.setAdapter(detailsAdapter);
        vRecyclerHeadings.hasFixedSize();
        // The app bar title starts hidden and empty, and only the scroll listener reveals it.
        vHeaderAppBar.setText("");
        vHeaderAppBar.setVisibility(View.GONE);
        vContainerProductImage.setVisibility(View.GONE);

        // show the current heading in the app bar once the description has scrolled out of view
        vNestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // Overlap is tested on every scroll event, and the visibility checks skip
                // setVisibility when the state already matches.
                if (!Utility.isViewOverlapping(vNestedScroll, vServiceDescription))
                {
                    if (vHeaderAppBar.getVisibility() != View.VISIBLE)
                        vHeaderAppBar.setVisibility(View.VISIBLE);
                    setHeading();

                }
                else
                {
                    if (vHeaderAppBar.getVisibility() != View.GONE)
                        vHeaderAppBar.setVisibility(View.GONE);
                    vHeaderAppBar.setText("");
                }
            }
        });


        // Each optional text is hidden when its value is null or empty, so no blank gap is left in
        // the layout.
        if (service.getHeadValue() != null && service.getHeadValue().length() > 0)
        {
            vHeading.setVisibility(View.VISIBLE);
            vHeading.setText(service.getHeadValue());
        }
        else
            vHeading.setVisibility(View.GONE);

        if (service.getShortDesc() != null && service.getShortDesc().length() > 0)
        {
            vServiceDescription.setVisibility(View.VISIBLE);
            // The array is copied, so the fixed-size list given to BulletsAdapter does not follow
            // later changes to the service's array.
            List<String> bullets = Arrays.asList(service.getShortDescList().clone());
            List<String> finalBullets = bullets == null ? new ArrayList<>() : bullets;
            vServiceDescription.setAdapter(new BulletsAdapter(new BulletsAdapter.Callback()
            {
                final List<String> mBullets = finalBullets;

                @Override
                public List<String> getBullets()
                {
                    return mBullets;
                }
            }));
        }
        else
        {
            vServiceDescription.setVisibility(View.GONE);
        }

        // Shows the currency symbol resource, a space and the cost; for example, a cost of 499
        // gives the symbol followed by " 499".
        vPrice.setText(getString(R.string.rs_symbol) + " " + service.getFinalTotalCost());
        vName.setText(service.getName());

        if (service.getApproxTime() != null && service.getApproxTime().length() > 0)
        {
            vMinutes.setVisibility(View.VISIBLE);
            // For example, "45" is shown as "45 minutes".
            vMinutes.setText(service.getApproxTime() + " minutes");
        }
        else
            vMinutes.setVisibility(View.GONE);


        // Runs last, so every view and adapter the API result touches is already bound.
        getServiceDetails();

    }

    public enum State
    {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public Service getService()
    {
        return service;
    }

    public void processStoragePermission()
    {
        // Runtime permission checks apply from API 23; below that, the permission is granted at
        // install and sharing goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // When the permission is not yet granted, this path only makes the request and
                // does not start sharing.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            }
            else
            {
                shareService();
            }
        }
        else
        {
            shareService();
        }
    }

    private void shareService()
    {

    }

    public interface Callback
    {
        void onClickAddToCart(Service service);

        void onClickRemoveFromCart(Service service);
    }
}
