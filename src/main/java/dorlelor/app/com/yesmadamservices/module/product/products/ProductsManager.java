/*
 * Shows the products of one sub category in a RecyclerView and keeps their quantities in step with
 * the shared Cart singleton. A sub category click goes through onClickSubCategory to
 * fetchProducts. That asks a Repository for the products of the host's category and that sub
 * category, and the asynchronous result refills the single product list the adapter reads through
 * getProducts. After a non-empty result, syncWithCart swaps in the cart's product objects, and
 * then processDeepLink may scroll to one product and add it. Quantity changes from the adapter
 * edit the product, update the Cart, tell the host through onProductTransaction and redraw the
 * whole list.
 */
package dorlelor.app.com.yesmadamservices.module.product.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dorlelor.app.com.yesmadamservices.R;
import dorlelor.app.com.yesmadamservices.misc.ItemDecorators.SpacesItemDecoration;
import dorlelor.app.com.yesmadamservices.module.product.Cart;
import dorlelor.app.com.yesmadamservices.module.product.ProductsApi;
import dorlelor.app.com.yesmadamservices.module.product.Repository;
import dorlelor.app.com.yesmadamservices.module.product.SubCategoryApi;
import dorlelor.app.com.yesmadamservices.utitlity.Dialogs;

class ProductsManager extends RecyclerView.OnScrollListener implements ProductsAdapter.Callback {

    private final RecyclerView vProducts;
    private final ProductsAdapter productsAdapter;

    /**
     * Created lazily by getProducts and kept as one list instance; each fetch clears and refills
     * it, so the adapter always sees the current contents.
     */
    private List<ProductsApi.Product> products;
    private final Callback callback;
    private final View container;

    private ProductsManager(View container, Callback task) {
        this.container = container;
        callback = task;
        vProducts = findViewById(R.id.vProducts);
        vProducts.addItemDecoration(new SpacesItemDecoration(18));
        // The adapter gets this manager as its callback, so it reads rows through getProducts and
        // sends add, quantity and video clicks back here.
        productsAdapter = new ProductsAdapter(this);
        vProducts.setAdapter(productsAdapter);
    }

    private void fetchProducts(SubCategoryApi.SubCategory subCategory) {
        // A null sub category starts no request and leaves the loader hidden.
        if (subCategory == null) {
            return;
        }
        // The loader is shown before the request, and both onError and onFetchProducts hide it
        // again.
        callback.onLoader(true);
        new Repository(new Repository.Callback() {
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ProductsManager.this.callback.onLoader(false);
                ProductsManager.this.callback.showNoDataFound(true);
            }

            @Override
            public void onFetchProducts(List<ProductsApi.Product> products) {
                super.onFetchProducts(products);
                ProductsManager.this.products.clear();
                ProductsManager.this.products.addAll(products);
                // The empty check is on the fetched list. An empty result shows the no-data view
                // and skips both cart sync and deep link handling.
                if (products.isEmpty()) {
                    ProductsManager.this.callback.showNoDataFound(true);
                } else {
                    ProductsManager.this.callback.showNoDataFound(false);
                    // Sync runs first so that the deep link below works on the cart's own instance
                    // when the product is already in the cart.
                    syncWithCart();
                    processDeepLink();
                }
                ProductsManager.this.callback.onLoader(false);
            }
        }).getProducts(callback.getCategoryId(), subCategory.getId());
    }

    private <T extends View> T findViewById(int id) {
        return container.findViewById(id);
    }

    private Context getContext() {
        return container.getContext();
    }

    public static ProductsManager init(View container, Callback callback) {
        return new ProductsManager(container, callback);
    }

    // Scrolls to and adds the product passed in the launching intent, if any.
    private void processDeepLink() {
        // A deep link needs loaded products and an activity intent. A productId of 0, which is
        // also the result when the extra is absent, means there is no deep link.
        if (!getProducts().isEmpty() && callback.getActivity() != null && callback.getActivity().getIntent() != null) {
            Intent intent = callback.getActivity().getIntent();
            int productId = intent.getIntExtra("productId", 0);
            if (productId == 0) {
                return;
            }
            for (int i = 0; i < getProducts().size(); i++) {
                ProductsApi.Product product = getProducts().get(i);
                if (product.getId() == productId) {
                    vProducts.smoothScrollToPosition(i);
                    // Resets the quantity to the minimum order limit even if the product was
                    // already in the cart. The extra is then removed from the intent, so later
                    // fetches that contain this id do not repeat this step.
                    onAddProduct(product);
                    intent.removeExtra("productId");
                    break;
                }
            }
        }
    }

    @Override
    public List<ProductsApi.Product> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    @Override
    public void onAddProduct(ProductsApi.Product product) {
        product.clearQuantity();
        // After clearQuantity, increaseQuantity is called once per unit of the minimum order
        // limit; for a limit of 3 it is called three times.
        for (int i = 0; i < product.getMinOrderProductLimit(); i++) {
            product.increaseQuantity();
        }
        Cart.getInstance().add(product);
        callback.onProductTransaction();
        // notifyDataSetChanged redraws every row, not only the changed product.
        productsAdapter.notifyDataSetChanged();
    }

    void onClickSubCategory(SubCategoryApi.SubCategory subCategory) {
        fetchProducts(subCategory);
    }

    @Override
    public void onClickVideoTutorial(ProductsApi.Product product) {
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra(YoutubePlayerActivity.VIDEO_ID, product.getVideoId());
        getContext().startActivity(intent);
    }

    @Override
    public void onDecreaseProductQuantity(ProductsApi.Product product) {
        product.decreaseQuantity();
        // If decreasing takes the quantity below the minimum order limit, the product leaves the
        // cart and its quantity is cleared instead of being kept below the minimum. For example,
        // with a minimum of 2 and a quantity falling to 1 it is removed; otherwise the cart entry
        // is only updated.
        if (product.getQuantity() < product.getMinOrderProductLimit()) {
            Cart.getInstance().remove(product);
            product.clearQuantity();
        } else {
            Cart.getInstance().update(product);
        }
        callback.onProductTransaction();
        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIncreaseProductQuantity(ProductsApi.Product product) {
        // At or above the max limit, only a toast is shown: the quantity, cart and host are left
        // unchanged.
        if (product.getQuantity() >= product.getMaxOrderProductLimit()) {
            Dialogs.showToast(getContext(), "Max order limit reached!");
            return;
        }
        product.increaseQuantity();
        Cart.getInstance().update(product);
        callback.onProductTransaction();
        productsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only delegates to the base listener; it adds no scroll behaviour.
        super.onScrollStateChanged(recyclerView, newState);
    }

    // Replaces fetched products with their cart instances so quantities match.
    void syncWithCart() {
        // For each cart item, the first product with the same id is replaced at the same index, so
        // list order and positions stay the same. The break means a later product with a duplicate
        // id is not replaced.
        for (ProductsApi.Product cartProduct : Cart.getInstance().getProductsAsList()) {
            for (int i = 0; i < getProducts().size(); i++) {
                ProductsApi.Product product = getProducts().get(i);
                if (product.getId() == cartProduct.getId()) {
                    getProducts().remove(i);
                    getProducts().add(i, cartProduct);
                    break;
                }
            }
        }
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * The host supplies the category id and activity, and receives loader and no-data visibility
     * changes plus onProductTransaction after each cart change.
     */
    public interface Callback {

        int getCategoryId();

        Activity getActivity();

        List<SubCategoryApi.SubCategory> getSubCategories();

        void onLoader(boolean visibility);

        void onProductTransaction();

        void showNoDataFound(boolean visibility);
    }
}
