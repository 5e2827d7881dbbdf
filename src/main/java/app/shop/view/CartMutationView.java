/*
 * Callbacks for checkout creation: the created payload, or a user error's title and description.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface CartMutationView extends LoadingCallback {

    void onCartMutated(Storefront.CheckoutCreatePayload mutation);

    void showUserError(String title, String description);
}
