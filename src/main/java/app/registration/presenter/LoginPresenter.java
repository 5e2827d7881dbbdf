/*
 * Sends a login request and passes the LoginResponse, or the error, to an attached LoginView; with
 * no view attached, the result is dropped.
 */
package app.registration.presenter;

import app.auth.view.LoginView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.response.login.LoginResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class LoginPresenter extends BasePresenter<LoginResponse> implements ResponseCallback<LoginResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void login(LoginRequest request) {
        apiClient.login(request).subscribe(singleObserver(this));
    }

    /**
     * The cache flag is ignored, so a response is shown the same way whether or not it came from a
     * cache.
     */
    @Override
    public void onSuccess(LoginResponse response, boolean isFromCache) {
        if (getView() != null) {
            getView().showLoginResult(response);
        }
    }

    private LoginView getView() {
        return (LoginView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }
}
