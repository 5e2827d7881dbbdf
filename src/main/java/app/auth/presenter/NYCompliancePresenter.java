/*
 * Asks a repository whether a user needs NY compliance and shows the answer on an OtpView.
 * requestNYCompliance shows loading and fetches by user id. showComplianceStatus hides the loading
 * and picks one of two view calls from the response's compliance flag.
 */
package app.auth.presenter;

import app.auth.view.ComplianceView;
import app.auth.view.OtpView;
import app.registration.presenter.NyCompliancePresenter;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.profile.GetNYComplianceResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class NYCompliancePresenter
        extends BasePresenter<OtpView, GetNYComplianceResponse>
        implements ComplianceView {

    private final NyCompliancePresenter repository = new NyCompliancePresenter();

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    @Override
    public void showComplianceStatus(GetNYComplianceResponse getNYComplianceResponse) {
        // Without a view the response is dropped, so the loading shown earlier is not hidden here.
        if (getView() == null)
            return;
        getView().hideLoading();
        if (getNYComplianceResponse.isRequiresNYCompliance())
            getView().showOtpSent();
        else
            getView().showOtpError();
    }

    public void requestNYCompliance(Integer userID) {
        if (getView() != null) {
            getView().showLoading();
            repository.fetchNyCompliance(userID);
        }
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }
}
