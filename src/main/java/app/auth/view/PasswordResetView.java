/*
 * Screen contract whose one call reports a successful password reset.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface PasswordResetView extends BaseView {

    void showPasswordResetSuccess();

}
