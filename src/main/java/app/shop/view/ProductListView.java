package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that receives a product list or a user-facing error.
 */
public interface ProductListView extends LoadingCallback {
    void showUserError(String title, String description);

    void onProductsLoaded(c0.j1 products);
}
