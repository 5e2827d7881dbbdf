/*
 * Publishes a report for a product and profile through ReportPublishLoader and updates a
 * ReportErrorView. publishReport sends the request only while a view is attached and does not show
 * loading itself. On success, loading is hidden. On error, loading is also hidden; a
 * ServerStatusException goes to AppUtils.handleError and any other failure shows the unknown-error
 * state.
 */
package app.report.presenter;

import android.text.TextUtils;

import app.data.loader.ReportPublishLoader;
import app.report.view.ReportErrorView;
import app.report.view.ReportPublishView;
import app.util.AppUtils;

import com.torrara.lifeprofile.exceptions.ServerStatusException;
import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class ReportPublishPresenter extends BasePresenter<ReportErrorView, ReportPublishedResponse> implements ReportPublishView {

    private final ReportPublishLoader loader = new ReportPublishLoader();

    @Override
    public void onReportPublished(ReportPublishedResponse data) {
        if (getView() != null) {
            getView().hideLoading();
            TextUtils.equals(data.getStatus(), "success");
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(loader, this);
    }

    public void publishReport(Integer productId, Integer profileId) {
        if (getView() != null) {
          loader.publishReport(productId, profileId);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().hideLoading();

            if (e instanceof ServerStatusException) {
                AppUtils.handleError(e, getView());
            } else {
                getView().showUnknownError();
            }
        }
    }
}
