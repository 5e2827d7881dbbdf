/*
 * Callbacks for available shipping rates: the rates, an empty state, or an error message.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface ShopInfoView extends LoadingCallback {

    void showError(String errorMessage);

    void showEmpty();

    void onShopInfoLoaded(Storefront.AvailableShippingRates shopInfo);
}
