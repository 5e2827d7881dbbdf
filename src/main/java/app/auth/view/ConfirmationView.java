/*
 * Screen contract with one call to show a confirmation and one to dismiss it.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface ConfirmationView extends BaseView {

    void showConfirmation();
    void dismissConfirmation();
}
