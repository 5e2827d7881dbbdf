package app.profile.contract;

import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;

import yml.com.baselibrary.base.BaseView;

/**
 * The cheek-swab screen as RegisterSamplePresenter sees it; the presenter's onSampleRegistered
 * reaches the screen's onRegisterSuccess.
 */
public interface RegisterSampleView extends BaseView {

    void onRegisterSuccess(RegisterSampleResponse response);

    default void onSampleRegistered(RegisterSampleResponse response) {
        onRegisterSuccess(response);
    }
}
