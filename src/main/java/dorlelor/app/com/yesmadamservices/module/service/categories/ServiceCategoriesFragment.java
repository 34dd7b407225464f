package dorlelor.app.com.yesmadamservices.module.service.categories;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.App;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.logger.Log;
import dorlelor.app.com.yesmadamservices.core.ui.BaseFragment;
import dorlelor.app.com.yesmadamservices.module.home.Repository;
import dorlelor.app.com.yesmadamservices.module.home.categories.Category;
import dorlelor.app.com.yesmadamservices.module.service.Cart;
import dorlelor.app.com.yesmadamservices.module.service.consultation.ConsultationActivity;
import dorlelor.app.com.yesmadamservices.module.service.services.ServicesActivity;
import dorlelor.app.com.yesmadamservices.utitlity.PreferenceHandler;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * The service categories of the chosen main category, with the banners of that main category on
 * top. A category opens its services, or the consultation screen for a consultation-only
 * category. Hosted by ServiceCategoriesActivity and by the home screen's main-category tab; the
 * host implements Callback.
 */
public class ServiceCategoriesFragment extends BaseFragment {

    private static final String TOP_BANNERS = "/userapi/categories/top-banners";

    /**
     * Set when the main category or the location changed, so the list is fetched again on resume.
     */
    private static boolean isRefresh;

    private final List<Category> categories = new ArrayList<>();
    private View mView;
    private CategoriesAdapter categoriesAdapter;
    private ImageBannersAdapter<CategoriesTopBannersApi.Banner> bannersAdapter;
    private RecyclerView vBanners;
    private TextView vTitle;

    public static ServiceCategoriesFragment newInstance() {
        return new ServiceCategoriesFragment();
    }

    public static void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_service_categories;
    }

    private Callback getCallback() {
        return getActivity() instanceof Callback ? (Callback) getActivity() : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        View toolbar = view.findViewById(R.id.toolbar);
        vTitle = view.findViewById(R.id.vTitle);
        Callback callback = getCallback();
        if (callback != null && callback.showBack()) {
            toolbar.setVisibility(View.VISIBLE);
            view.findViewById(R.id.vBack).setOnClickListener(v -> {
                if (getActivity() != null) getActivity().finish();
            });
        } else {
            toolbar.setVisibility(View.GONE);
        }

        vBanners = view.findViewById(R.id.vBanners);
        vBanners.setVisibility(View.GONE);
        bannersAdapter = new ImageBannersAdapter<>(new ImageBannersAdapter.Callback<CategoriesTopBannersApi.Banner>() {
            @Override
            public String getImageUrl(CategoriesTopBannersApi.Banner banner) {
                return banner.getHttppath();
            }

            @Override
            public void onClickBanner(CategoriesTopBannersApi.Banner banner) {
                if (getActivity() != null) new DeepLink(getActivity()).process(banner);
            }
        });
        vBanners.setAdapter(bannersAdapter);

        RecyclerView vCategories = view.findViewById(R.id.vCategories);
        categoriesAdapter = new CategoriesAdapter();
        vCategories.setAdapter(categoriesAdapter);

        fetchCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh && mView != null) {
            isRefresh = false;
            fetchCategories();
        }
    }

    private int getHubId() {
        try {
            return Integer.parseInt(PreferenceHandler.readString(getContext(), "hub_id", "0"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Loads the categories and banners of the host's main category. Asked before the view exists,
     * it does nothing: the view fetches them once it is created.
     */
    public void fetchCategories() {
        if (mView == null || getContext() == null) {
            return;
        }
        Callback callback = getCallback();
        final int mainCategoryId = callback == null ? 0 : callback.getMainCategoryId();
        String title = App.getInstance().getSelectedMainCategoryName();
        vTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        showLoader(true);
        new Repository(new Repository.Callback() {
            @Override
            public void onFetchCategories(List<Category> list) {
                showLoader(false);
                categories.clear();
                categories.addAll(list);
                categoriesAdapter.notifyDataSetChanged();
                noDataFound(categories.isEmpty());
            }

            @Override
            public void onError(String message) {
                showLoader(false);
                showAppDialog(message);
            }
        }).getCategories(getHubId(), mainCategoryId);

        callApiByGet(TOP_BANNERS, "?mcid=" + mainCategoryId + "&hubid=" + getHubId());
    }

    @Override
    public void onApiResult(String url, String response, String errorMessage, Object tag) {
        super.onApiResult(url, response, errorMessage, tag);
        if (TOP_BANNERS.equals(url)) {
            try {
                CategoriesTopBannersApi api = new Gson().fromJson(response, CategoriesTopBannersApi.class);
                List<CategoriesTopBannersApi.Banner> banners = api != null && "success".equalsIgnoreCase(api.getStatus()) ? api.getBanners() : null;
                bannersAdapter.update(banners);
                vBanners.setVisibility(banners == null || banners.isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                Log.exception(e);
                vBanners.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Remembers the category for the screens that follow (title, analytics, minimum cart minutes)
     * and opens it.
     */
    private void onClickCategory(Category category) {
        if (getContext() == null) return;
        PreferenceHandler.writeString(getContext(), "SELECTED_SERVICE_CATEGORY", category.getCategory());
        App.getInstance().setSelectedCategoryName(category.getCategory());
        Cart.MINIMUM_SERVICE_MINUTES = category.getMinCheckoutMin();

        Callback callback = getCallback();
        Intent intent;
        if (category.isOnlyConsultancy()) {
            intent = new Intent(getContext(), ConsultationActivity.class);
            intent.putExtra(ConsultationActivity.IS_CONSULTATION, true);
            intent.putExtra("MAIN_CATEGORY_ID", callback == null ? "" : String.valueOf(callback.getMainCategoryId()));
        } else {
            intent = new Intent(getContext(), ServicesActivity.class);
        }
        intent.putExtra("catId", category.getId());
        startActivity(intent);
    }

    public interface Callback {
        boolean showBack();

        int getMainCategoryId();
    }

    private class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Category category = categories.get(position);
            holder.vName.setText(category.getCategory());
            Utility.setImage(category.getImage(), R.drawable.placeholder_round, holder.vImage, true);
        }

        private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView vImage;
            private final TextView vName;

            Holder(View itemView) {
                super(itemView);
                vImage = itemView.findViewById(R.id.vImage);
                vName = itemView.findViewById(R.id.vName);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Utility.disableDoubleClick(v);
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) onClickCategory(categories.get(position));
            }
        }
    }
}
