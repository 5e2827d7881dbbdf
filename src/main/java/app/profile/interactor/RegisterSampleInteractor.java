/*
 * Posts a sample registration and forwards the outcome to the listener cast to
 * RegisterSampleContract: the response goes to onRegisterSuccess and a failure to onError.
 */
package app.profile.interactor;

import app.profile.contract.RegisterSampleContract;

import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registersample.RegisterSampleRequest;
import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;

import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Registers a cheek-swab sample (POST sample/register).
 */
public class RegisterSampleInteractor extends BaseInteractor<RegisterSampleResponse> implements ResultCallback<RegisterSampleResponse> {

    private final Orig3nApiService api = new Orig3nApiService();

    /**
     * Looked up again on each answer, so a listener removed mid-request is skipped.
     */
    private RegisterSampleContract view() {
        return (RegisterSampleContract) getListener();
    }

    public void registerSample(RegisterSampleRequest request) {
        // The request is sent exactly as the caller built it; nothing is checked here.
        api.registerSample(request).subscribe(createObserver(this));
    }

    @Override
    public void onResult(RegisterSampleResponse response, boolean fromNetwork) {
        if (view() != null) {
            view().onRegisterSuccess(response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (view() != null) {
            view().onError(throwable);
        }
    }
}
