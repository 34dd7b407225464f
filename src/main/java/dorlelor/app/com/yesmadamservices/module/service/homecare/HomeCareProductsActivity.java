package dorlelor.app.com.yesmadamservices.module.service.homecare;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.core.deeplinking.DeepLink;
import dorlelor.app.com.yesmadamservices.core.ui.BaseActivity;
import dorlelor.app.com.yesmadamservices.module.service.HomeCareProductsCart;
import dorlelor.app.com.yesmadamservices.module.service.categories.ImageBannersAdapter;
import dorlelor.app.com.yesmadamservices.module.service.summary.SummaryActivity;
import dorlelor.app.com.yesmadamservices.utitlity.Utility;

/**
 * Home-care products the customer can add to the booking of a service category, on the way from
 * the cart to the summary. Extra: CATID.
 */
public class HomeCareProductsActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_QUANTITY = 5;

    private final List<HomeCareApi.Product> products = new ArrayList<>();
    private String mCategoryId;
    private ProductsAdapter productsAdapter;
    private ImageBannersAdapter<HomeCareBannersApi.Banner> bannersAdapter;
    private RecyclerView vBanners;
    private TextView vTotal;
    private View vContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_care_products);
        setUpActionBar(R.drawable.toolbar_back, "Home Care Products");

        mCategoryId = getIntent().getStringExtra("CATID");

        vBanners = findViewById(R.id.vBanners);
        vBanners.setVisibility(View.GONE);
        bannersAdapter = new ImageBannersAdapter<>(new ImageBannersAdapter.Callback<HomeCareBannersApi.Banner>() {
            @Override
            public String getImageUrl(HomeCareBannersApi.Banner banner) {
                return banner.getHttppath();
            }

            @Override
            public void onClickBanner(HomeCareBannersApi.Banner banner) {
                new DeepLink(HomeCareProductsActivity.this).process(banner);
            }
        });
        vBanners.setAdapter(bannersAdapter);

        RecyclerView vProducts = findViewById(R.id.vProducts);
        productsAdapter = new ProductsAdapter();
        vProducts.setAdapter(productsAdapter);

        vTotal = findViewById(R.id.vTotal);
        vContinue = findViewById(R.id.vContinue);
        vContinue.setOnClickListener(this);

        updateTotal();
        fetch();
    }

    private void fetch() {
        showLoader(true);
        Repository.Callback callback = new Repository.Callback() {
            @Override
            public String getCategoryId() {
                return mCategoryId;
            }

            @Override
            public void onError(String message) {
                showLoader(false);
                showAppDialog(message);
            }

            @Override
            public void onFetchProducts(List<HomeCareApi.Product> list) {
                showLoader(false);
                products.clear();
                // Products already in the home-care cart keep their quantity.
                for (HomeCareApi.Product product : list) {
                    HomeCareApi.Product inCart = HomeCareProductsCart.getInstance().getProducts().get(String.valueOf(product.getId()));
                    products.add(inCart != null ? inCart : product);
                }
                productsAdapter.notifyDataSetChanged();
                noDataFound(products.isEmpty());
                updateTotal();
            }

            @Override
            public void onFetchBanners(List<HomeCareBannersApi.Banner> banners) {
                bannersAdapter.update(banners);
                vBanners.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        Repository repository = new Repository(callback);
        repository.fetchHomeCareProducts();
        repository.fetchBanners();
    }

    private void updateTotal() {
        int total = HomeCareProductsCart.getInstance().getTotalPrice();
        vTotal.setText(getString(R.string.rs_symbol) + total);
    }

    /**
     * Sets the quantity of a product in the home-care cart; 0 takes it out.
     */
    private void setQuantity(HomeCareApi.Product product, int quantity) {
        if (quantity > MAX_QUANTITY) {
            Utility.getAppDialog(this, "Maximum limit reached for this item").show();
            return;
        }
        product.setQuantity(Math.max(quantity, 0));
        if (product.getQuantity() == 0) {
            HomeCareProductsCart.getInstance().remove(product);
        } else {
            HomeCareProductsCart.getInstance().update(product);
        }
        productsAdapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    public void onClick(View v) {
        Utility.disableDoubleClick(v);
        if (v == vContinue) {
            Intent intent = new Intent(this, SummaryActivity.class);
            intent.putExtra("CATID", mCategoryId);
            startActivity(intent);
            finish();
        }
    }

    private class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Holder> {

        @Override
        public int getItemCount() {
            return products.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_care_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            HomeCareApi.Product product = products.get(position);
            String rupee = getString(R.string.rs_symbol);
            holder.vName.setText(product.getName());
            holder.vDescription.setText(product.getDescription());
            holder.vPrice.setText(rupee + product.getPrice());
            if (product.getMrp() > product.getPrice()) {
                holder.vMrp.setText(rupee + product.getMrp());
                holder.vMrp.setPaintFlags(holder.vMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.vMrp.setVisibility(View.VISIBLE);
            } else {
                holder.vMrp.setVisibility(View.GONE);
            }
            Utility.setImage(product.getHttppath(), R.drawable.placeholder, holder.vImage);
            if (product.getQuantity() > 0) {
                holder.vAdd.setVisibility(View.GONE);
                holder.vQuantityContainer.setVisibility(View.VISIBLE);
                holder.vQuantity.setText(String.valueOf(product.getQuantity()));
            } else {
                holder.vAdd.setVisibility(View.VISIBLE);
                holder.vQuantityContainer.setVisibility(View.GONE);
            }
        }

        private class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView vImage;
            private final TextView vName, vDescription, vPrice, vMrp, vQuantity;
            private final View vAdd, vQuantityContainer, vIncrease, vDecrease;

            Holder(View itemView) {
                super(itemView);
                vImage = itemView.findViewById(R.id.vImage);
                vName = itemView.findViewById(R.id.vName);
                vDescription = itemView.findViewById(R.id.vDescription);
                vPrice = itemView.findViewById(R.id.vPrice);
                vMrp = itemView.findViewById(R.id.vMrp);
                vQuantity = itemView.findViewById(R.id.vQuantity);
                vAdd = itemView.findViewById(R.id.vAdd);
                vQuantityContainer = itemView.findViewById(R.id.vQuantityContainer);
                vIncrease = itemView.findViewById(R.id.vIncrease);
                vDecrease = itemView.findViewById(R.id.vDecrease);
                vAdd.setOnClickListener(this);
                vIncrease.setOnClickListener(this);
                vDecrease.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                HomeCareApi.Product product = products.get(position);
                if (v == vAdd || v == vIncrease) {
                    setQuantity(product, product.getQuantity() + 1);
                } else if (v == vDecrease) {
                    setQuantity(product, product.getQuantity() - 1);
                }
            }
        }
    }
}
