/*
 * Callbacks carrying an email update payload on success, or a user error's title and description.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface ProductView extends LoadingCallback {
    void onProductLoaded(Storefront.CheckoutEmailUpdatePayload product);

    void showUserError(String title, String description);
}
