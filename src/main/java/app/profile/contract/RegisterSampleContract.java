/*
 * Success callback for sample registration; failures arrive through the inherited error callback.
 */
package app.profile.contract;

import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * What RegisterSampleInteractor hands back to RegisterSamplePresenter.
 */
public interface RegisterSampleContract extends LoadingCallback {

    /**
     * Called only while RegisterSampleInteractor has a listener.
     */
    void onRegisterSuccess(RegisterSampleResponse response);
}
