/*
 * Sends whether the user accepted sampling outside New York, with their trimmed email, to
 * AcceptNyCompliancePresenter, and shows the returned success flag through the view's visibility.
 * prepareView wires this presenter as the service listener, submitCompliance shows loading and
 * sends the request, and showRegistrationSuccess receives the reply. The outsideSampleAccepted
 * flag is set from outside and decides whether loading is hidden before the result is applied.
 */
package app.auth.presenter;

import app.auth.view.SuccessView;
import app.auth.view.VisibilityView;
import app.registration.presenter.AcceptNyCompliancePresenter;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.request.registration.AcceptNYComplianceRequest;
import com.torrara.lifeprofile.network.response.registration.SuccessResponseBody;

import yml.com.baselibrary.base.BasePresenter;

public final class NyCompliancePresenter extends BasePresenter<VisibilityView, SuccessResponseBody> implements SuccessView {

    /**
     * Package-private and false at construction; while it is true, showRegistrationSuccess leaves
     * the loading indicator showing unless applying the result throws.
     */
    boolean outsideSampleAccepted;
    private final AcceptNyCompliancePresenter service;

    public NyCompliancePresenter() {
        this.outsideSampleAccepted = false;
        this.service = new AcceptNyCompliancePresenter();
    }

    @Override
    public void showRegistrationSuccess(SuccessResponseBody user) {
        if (getView() != null) {
            if (!outsideSampleAccepted) {
                getView().hideLoading();
            }
            // If reading the result or setting visibility throws, loading is still hidden.
            try {
                getView().setVisibility(user.isSuccess());
            } catch (Exception e) {
                getView().hideLoading();
            }
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(service, this);
    }

    public void submitCompliance(final boolean isChecked, String emailAddress) {
        if (getView() != null) {
            getView().showLoading();
            AcceptNYComplianceRequest beaconInfo = new AcceptNYComplianceRequest();
            beaconInfo.setHasUserAcceptedSampleOutsideNewyork(isChecked);
            // trim() needs a non-null email.
            beaconInfo.setEmail(emailAddress.trim());
            service.acceptNyCompliance(beaconInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppUtils.handleError(e, getView());
    }

    public void setOutsideSampleAccepted(boolean outsideSampleAccepted) {
        this.outsideSampleAccepted = outsideSampleAccepted;
    }
}
