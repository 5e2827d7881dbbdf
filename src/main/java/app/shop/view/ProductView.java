package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that receives a loaded product or a user-facing error.
 */
public interface ProductView extends LoadingCallback {
    void onProductLoaded(c0.j0 product);

    void showUserError(String title, String description);
}
