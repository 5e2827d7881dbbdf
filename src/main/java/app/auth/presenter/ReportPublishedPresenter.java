/*
 * Checks whether reports are waiting to be published and tells a ConfirmationView.
 * checkReportPublished shows loading and asks the repository. showReportPublished hides the
 * loading and reacts to the response's status string.
 */
package app.auth.presenter;

import android.text.TextUtils;

import app.auth.view.ConfirmationView;
import app.auth.view.ReportPublishedView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.profile.ReportPublishedResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class ReportPublishedPresenter
        extends BasePresenter<ConfirmationView, ReportPublishedResponse>
        implements ReportPublishedView {

    private final app.registration.presenter.ReportPublishedPresenter repository = new app.registration.presenter.ReportPublishedPresenter();

    @Override
    public void showReportPublished(ReportPublishedResponse reportPublishedResponse) {
        if(getView() != null){
            getView().hideLoading();
            // Only two exact status texts are handled: "No Reports to Publish" shows the
            // confirmation and "Published" dismisses it. Any other status, including null, leaves
            // the view with just the loading hidden.
            String status = reportPublishedResponse.getStatus();
            if(TextUtils.equals(status, "No Reports to Publish")){
                getView().showConfirmation();
            }else if(TextUtils.equals(status, "Published")){
                getView().dismissConfirmation();
            }
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void checkReportPublished() {
        if (getView() != null) {
            getView().showLoading();
            repository.fetchReportPublished();
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }
}
