/*
 * Callbacks for a product request: a Storefront Product on success, or an unavailability status
 * with a form flag.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface CustomerDetailsView extends LoadingCallback {

    void showProductUnavailable(String status, boolean isForm);

    void showProductDetails(Storefront.Product customerQuery);
}
