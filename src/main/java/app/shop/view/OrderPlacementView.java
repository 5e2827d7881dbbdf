/*
 * Outcomes of placing an order: placed, failed, a plain error message, or a user error.
 */
package app.shop.view;

import yml.com.baselibrary.base.LoadingCallback;

public interface OrderPlacementView extends LoadingCallback {

    void onOrderFailed();

    void onOrderPlaced();

    void showError(String errorMessage);

    void showUserError(String title, String description);
}
