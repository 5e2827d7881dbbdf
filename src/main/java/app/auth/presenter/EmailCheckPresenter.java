/*
 * Checks an email address and routes the user by the account state the auth service returns.
 * checkEmail either turns navigation off for an invalid address, or shows loading and calls
 * UserAuthPresenter.authenticate. The reply arrives in showUserAuthResult, which needs prepareView
 * to have registered this presenter as the service listener. login validates only locally and sets
 * the navigation state.
 */
package app.auth.presenter;

import android.text.TextUtils;

import app.auth.view.NavigationView2;
import app.auth.view.UserAuthResultView;
import app.registration.presenter.UserAuthPresenter;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.login.LoginResponse;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class EmailCheckPresenter extends BasePresenter<NavigationView2, LoginResponse> implements UserAuthResultView {
    private final UserAuthPresenter service;

    public EmailCheckPresenter() {
        this.service = new UserAuthPresenter();
    }

    @Override
    public void showUserAuthResult(UserAuthResponse userAuthResponse) {
        if (getView() != null) {
            getView().hideLoading();

            // Three outcomes: registered and verified navigates up, registered but unverified
            // navigates next, and anything not registered goes to sign-up.
            if (userAuthResponse.isRegistered() && userAuthResponse.isVerified()) {
                getView().navigateUp();
            } else if (userAuthResponse.isRegistered() && !userAuthResponse.isVerified()) {
                getView().navigateNext();
            } else {
                getView().navigateToSignUp();
            }
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(service, this);
    }

    public void login(String email, int verificationMode) {
        if (!TextUtils.isEmpty(email) && AppUtils.isValidEmail(email)) {
            if (getView() != null) {
                // A valid email with mode 6 shows the phone error instead of enabling navigation;
                // any other mode is passed to the view unchanged.
                if (verificationMode == 6) {
                    getView().showPhoneError();
                } else {
                    getView().setNavigationState(true, verificationMode);
                }
            }
        } else {
            if (getView() != null) {
                getView().setNavigationState(false, verificationMode);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }

    public void checkEmail(String email) {
        if (getView() != null) {
            if (!AppUtils.isValidEmail(email)) {
                // An invalid address disables navigation with mode -1 and sends no request.
                getView().setNavigationState(false, -1);
            } else {
                getView().showLoading();
                service.authenticate(email);
            }
        }
    }
}
