/*
 * Screen contract with one success call, showOtpSent, and one failure call, showOtpError.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface OtpView extends BaseView {

    void showOtpSent();

    void showOtpError();
}
