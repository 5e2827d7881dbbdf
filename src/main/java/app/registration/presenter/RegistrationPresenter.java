/*
 * Sends a registration request and passes the resulting UserAuthResponse, or the error, to an
 * attached UserAuthView; with no view attached, the result is dropped.
 */
package app.registration.presenter;

import app.auth.view.UserAuthView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.RegistrationRequest;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class RegistrationPresenter extends BasePresenter<UserAuthResponse> implements ResponseCallback<UserAuthResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    /**
     * Each call subscribes anew with this presenter as the callback, so several calls in flight
     * each deliver their own result to the same view.
     */
    public void register(RegistrationRequest request) {
        apiClient.register(request).subscribe(singleObserver(this));
    }

    @Override
    public void onSuccess(UserAuthResponse response, boolean isFromCache) {
        if (getView() != null) {
            getView().showUserAuth(response);
        }
    }

    private UserAuthView getView() {
        return (UserAuthView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }
}
