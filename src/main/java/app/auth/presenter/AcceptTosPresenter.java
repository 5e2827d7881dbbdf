/*
 * Sends a terms-of-service acceptance request through a repository and reports the outcome to a
 * PasswordResetView. prepareView has to run first so the repository's results come back through
 * showVerificationSent or onError. acceptTos shows loading before sending, and the success
 * callback signals password-reset success and then hides the loading.
 */
package app.auth.presenter;

import app.auth.view.PasswordResetView;
import app.auth.view.VerificationView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;

import okhttp3.ResponseBody;
import yml.com.baselibrary.base.BasePresenter;

public final class AcceptTosPresenter
        extends BasePresenter<PasswordResetView, ResponseBody>
        implements VerificationView {

    private final app.registration.presenter.AcceptTosPresenter repository = new app.registration.presenter.AcceptTosPresenter();

    @Override
    public void showVerificationSent() {
        if (getView() != null) {
            getView().showPasswordResetSuccess();
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void acceptTos(AcceptTOSRequest acceptTOSRequest) {
        // With no view attached, the request is not sent at all.
        if (getView() != null) {
            getView().showLoading();
            repository.acceptTos(acceptTOSRequest);
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
   }
}
