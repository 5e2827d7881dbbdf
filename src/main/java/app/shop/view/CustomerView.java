/*
 * Callbacks carrying a shipping-address update payload on success, or a plain error message
 * otherwise.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface CustomerView extends LoadingCallback {

    void showError(String errorMessage);

    void onCustomerLoaded(Storefront.CheckoutShippingAddressUpdatePayload query);
}
