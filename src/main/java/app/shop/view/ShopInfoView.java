package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that shows shop info, an empty state or an error.
 */
public interface ShopInfoView extends LoadingCallback {

    void showError(String errorMessage);

    void showEmpty();

    void onShopInfoLoaded(c0.l_2 shopInfo);
}
