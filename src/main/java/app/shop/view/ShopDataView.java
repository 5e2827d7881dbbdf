/*
 * Receives the shop payment settings that ShopInfoPresenter loads.
 */
package app.shop.view;

import com.shopify.buy3.Storefront;

import yml.com.baselibrary.base.LoadingCallback;

public interface ShopDataView extends LoadingCallback {
    void onShopDataLoaded(Storefront.PaymentSettings shop);
}
