/*
 * Sends a ValidateUserRequest and passes the ValidateTokenResponse, or the error, to an attached
 * TokenValidationView. This class is not final, so it can be subclassed.
 */
package app.registration.presenter;

import app.auth.view.TokenValidationView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.ValidateUserRequest;
import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public class ValidateTokenPresenter extends BasePresenter<ValidateTokenResponse> implements ResponseCallback<ValidateTokenResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void validateUser(ValidateUserRequest request) {
        apiClient.validateUser(request).subscribe(singleObserver(this));
    }

    /**
     * Both callbacks read the attached view again and skip the call when it is null, so a result
     * that arrives after the view is gone is dropped.
     */
    private TokenValidationView getView() {
        return (TokenValidationView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    /**
     * The second parameter is the from-cache flag of ResponseCallback and is ignored here.
     */
    @Override
    public void onSuccess(ValidateTokenResponse response, boolean b) {
        if (getView() != null) {
            getView().showTokenValidation(response);
        }
    }
}
