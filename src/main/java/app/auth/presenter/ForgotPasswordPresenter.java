/*
 * Requests a forgot-password email through a repository and updates a CountryLoadView.
 * requestForgotPassword shows loading and sends the email. On success, showForgotPasswordResult
 * hides the loading and the country list without reading the response. Failures go through onError
 * to AppUtils.handleError.
 */
package app.auth.presenter;

import app.auth.view.CountryLoadView;
import app.auth.view.ForgotPasswordView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.login.ForgotPasswordResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class ForgotPasswordPresenter
        extends BasePresenter<CountryLoadView, ForgotPasswordResponse>
        implements ForgotPasswordView {

    private final app.registration.presenter.ForgotPasswordPresenter repository = new app.registration.presenter.ForgotPasswordPresenter();

    @Override
    public void showForgotPasswordResult(ForgotPasswordResponse forgotPasswordResponse) {
        if(getView() != null){
            getView().hideLoading();
            getView().hideCountryList();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    /**
     * Nothing is sent if no view is attached.
     */
    public void requestForgotPassword(String email) {
        if (getView() != null) {
            getView().showLoading();
            repository.forgotPassword(email);
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }
}
