/*
 * Fetches a user's New York compliance status by user id and hands the response, or the error, to
 * an attached ComplianceView, dropping either when no view is attached.
 */
package app.registration.presenter;

import app.auth.view.ComplianceView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.GetNYComplianceResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class NyCompliancePresenter extends BasePresenter<GetNYComplianceResponse> implements ResponseCallback<GetNYComplianceResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    /**
     * Each call starts a new request with this presenter as the callback, so results arrive
     * through onSuccess and onError below.
     */
    public void fetchNyCompliance(Integer userId) {
        apiClient.getNyCompliance(userId).subscribe(singleObserver(this));
    }

    private ComplianceView getView() {
        return (ComplianceView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(GetNYComplianceResponse response, boolean fromCache) {
        if (getView() != null) {
            getView().showComplianceStatus(response);
        }
    }
}
