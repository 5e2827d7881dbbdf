/*
 * Screen contract for status states such as empty list, permission denied, success, retry and no
 * connection, with hide calls for three of them.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface StatusView extends BaseView {

    void showEmptyList();

    void showPermissionDenied();

    void showSuccess();

    void showRetry2();

    void showError2();

    void showNoInternet();

    void hidePermissionDenied();

    void hideSuccess();

    void hideRetry();

    void showPhoneError();

}
