package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that receives shop data once loaded.
 */
public interface ShopDataView extends LoadingCallback {
    void onShopDataLoaded(c0.z3 shop);
}
