/*
 * Sends the New York compliance acceptance request and passes the outcome to an attached
 * SuccessView. acceptNyCompliance subscribes with this presenter as the callback, so the reply
 * comes back through onSuccess or onError, and each of those does nothing when no view is
 * attached.
 */
package app.registration.presenter;

import app.auth.view.SuccessView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.AcceptNYComplianceRequest;
import com.torrara.lifeprofile.network.response.registration.SuccessResponseBody;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class AcceptNyCompliancePresenter extends BasePresenter<SuccessResponseBody> implements ResponseCallback<SuccessResponseBody> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void acceptNyCompliance(AcceptNYComplianceRequest request) {
        apiClient.acceptNyCompliance(request).subscribe(singleObserver(this));
    }

    /**
     * Casts the attached view to SuccessView, so a view of any other type throws
     * ClassCastException once a result arrives.
     */
    private SuccessView getView() {
        return (SuccessView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(SuccessResponseBody response, boolean fromCache) {
        if (getView() != null) {
            getView().showRegistrationSuccess(response);
        }
    }
}
