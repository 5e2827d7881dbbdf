package app.registration.presenter;

import app.auth.view.ComplianceView;

import com.torrara.lifeprofile.network.api.ApiService;
import com.torrara.lifeprofile.network.response.profile.GetNYComplianceResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Presenter that fetches the NY compliance status for a user and passes the raw response to the
 * view.
 */
public final class NyCompliancePresenter extends BasePresenter<GetNYComplianceResponse> implements ResponseCallback<GetNYComplianceResponse> {

    private final ApiService apiClient = new ApiService();

    public void fetchNyCompliance(Integer userId) {
        apiClient.getNyCompliance(userId).b(singleObserver(this));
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
        // The fetch may finish after the view is detached, so the result is dropped when no view
        // is attached.
        if (getView() != null) {
            getView().showComplianceStatus(response);
        }
    }
}
