package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that receives customer addresses or a user-facing error.
 */
public interface CustomerAddressView extends LoadingCallback {

    void showUserError(String title, String description);

    void onAddressesLoaded(c0.g0 mutation);

}
