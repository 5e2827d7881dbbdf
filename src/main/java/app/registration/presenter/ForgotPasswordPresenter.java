package app.registration.presenter;

import app.auth.view.ForgotPasswordView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.login.ForgotPasswordResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

/**
 * Presenter for the forgot-password request; the view gets the result of a successful response and
 * an error otherwise.
 */
public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordResponse> implements ResponseCallback<ForgotPasswordResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void forgotPassword(String email) {
        apiClient.forgotPassword(email).subscribe(singleObserver(this));
    }

    private ForgotPasswordView getView() {
        return (ForgotPasswordView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(ForgotPasswordResponse response, boolean fromCache) {
        // A response that is not successful is reported to the view as an error.
        if (response.isSuccess() && getView() != null) {
            getView().showForgotPasswordResult(response);
        } else if (getView() != null) {
            getView().onError(new IllegalStateException("Forgot password request was not successful"));
        }
    }
}
