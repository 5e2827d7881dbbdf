/*
 * Sends a sample registration request through RegisterSampleInteractor, showing loading while it
 * runs and passing the response or error back to the view.
 */
package app.profile.update;

import app.profile.contract.RegisterSampleContract;
import app.profile.contract.RegisterSampleView;
import app.profile.interactor.RegisterSampleInteractor;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.request.registersample.RegisterSampleRequest;
import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;

import yml.com.baselibrary.base.BasePresenter;

public class RegisterSamplePresenter extends
        BasePresenter<RegisterSampleView, RegisterSampleResponse>
        implements RegisterSampleContract {

    private RegisterSampleInteractor interactor;

    public RegisterSamplePresenter() {
        interactor = new RegisterSampleInteractor();
    }

    @Override
    public void onRegisterSuccess(RegisterSampleResponse response) {
        if (getView() != null) {
            // The result and the hide-loading call are both skipped when no view is attached.
            getView().onSampleRegistered(response);
            getView().hideLoading();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(interactor, this);
    }

    public void registerSample(RegisterSampleRequest request) {
        if (getView() != null) {
            getView().showLoading();
        }
        // The request is sent even when no view is attached.
        interactor.registerSample(request);
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to AppUtils.handleError with whatever getView returns, which may be null.
        AppUtils.handleError(e, getView());
    }
}
