package app.shop.view;

import com.shopify.buy3.c0;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * View that shows status text and is notified when a customer is saved.
 */
public interface CustomerDetailsView extends LoadingCallback {

    void showStatus(String status, boolean isForm);

    void onCustomerSaved(c0.c4 customerQuery);
}
