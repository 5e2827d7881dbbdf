/*
 * Callbacks carrying a shipping-line update payload on success, or a user error's title and
 * description.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface ProductListView extends LoadingCallback {
    void showUserError(String title, String description);

    void onProductsLoaded(Storefront.CheckoutShippingLineUpdatePayload products);
}
