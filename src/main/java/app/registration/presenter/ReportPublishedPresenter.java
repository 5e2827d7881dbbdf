/*
 * Requests the report-published status and shows the ReportPublishedResponse, or the error, on an
 * attached ReportPublishedView.
 */
package app.registration.presenter;

import app.auth.view.ReportPublishedView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class ReportPublishedPresenter extends BasePresenter<ReportPublishedResponse> implements ResponseCallback<ReportPublishedResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    public void fetchReportPublished() {
        apiClient.getReportPublished().subscribe(singleObserver(this));
    }

    /**
     * A null attached view stays null after the cast, and both callbacks check for that before
     * calling it.
     */
    private ReportPublishedView getView() {
        return (ReportPublishedView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    /**
     * The cache flag is ignored and the response is passed on unchanged.
     */
    @Override
    public void onSuccess(ReportPublishedResponse response, boolean fromCache) {
        if (getView() != null) {
            getView().showReportPublished(response);
        }
    }
}
