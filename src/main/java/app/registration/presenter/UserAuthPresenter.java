/*
 * Looks up a user by email address and passes the UserAuthResponse, or the error, to an attached
 * UserAuthResultView.
 */
package app.registration.presenter;

import app.auth.view.UserAuthResultView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.login.LoginResponse;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class UserAuthPresenter extends BasePresenter<LoginResponse> implements ResponseCallback<UserAuthResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    /**
     * The email is sent as given; each call starts its own request, and its result goes to
     * whichever view is attached when it arrives.
     */
    public void authenticate(String emailAddress) {
        apiClient.authenticateUser(emailAddress).subscribe(singleObserver(this));
    }

    /**
     * The cache flag is not used, so cached and network responses are shown alike.
     */
    @Override
    public void onSuccess(UserAuthResponse response, boolean isFromCache) {
        if (getView() != null) {
            getView().showUserAuthResult(response);
        }
    }

    private UserAuthResultView getView() {
        return (UserAuthResultView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }
}
