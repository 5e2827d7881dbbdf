/*
 * Callbacks for a line-item update: the mutation payload on success, or a user error's title and
 * description.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface CartAddView extends LoadingCallback {

    void showUserError(String title, String description);

    void onCheckoutCreated(Storefront.CheckoutLineItemsUpdatePayload mutation);
}
