/*
 * Sends a publish request for a product and profile to the API service and passes the
 * ReportPublishedResponse to an attached ReportPublishView. publishReport subscribes, passing this
 * loader as the callback. onResult and onError forward to the view only when one is attached, so a
 * result that arrives after the view is gone is dropped.
 */
package app.data.loader;

import app.report.view.ReportPublishView;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

public final class ReportPublishLoader extends BaseLoader<ReportPublishedResponse> implements DataCallback<ReportPublishedResponse> {

    private final Orig3nApiService apiClient = new Orig3nApiService();

    private ReportPublishView getView() {
        return (ReportPublishView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    public void publishReport(Integer productId, Integer profileId) {
        apiClient.onInAppProductClicked(productId, profileId)
                .subscribe(responseObserver(this));
    }

    @Override
    public void onResult(ReportPublishedResponse data, boolean fromNetwork) {
        if (getView() != null) {
            getView().onReportPublished(data);
        }
    }
}
