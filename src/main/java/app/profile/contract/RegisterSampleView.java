package app.profile.contract;

import app.auth.view.ConfirmationView;

import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;

/**
 * The cheek-swab screen as RegisterSamplePresenter and the report-published check see it. The
 * presenter's onSampleRegistered reaches the screen's onRegisterSuccess; a published report
 * (dismissConfirmation) registers the sample and hands its bar code back.
 */
public interface RegisterSampleView extends ConfirmationView {

    void onRegisterSuccess(RegisterSampleResponse response);

    void onRegisterWithBarcodeResult();

    void onRegisterSkipped();

    void onReportUnavailable();

    /**
     * Presenters call onSampleRegistered, and screens implement onRegisterSuccess.
     */
    default void onSampleRegistered(RegisterSampleResponse response) {
        onRegisterSuccess(response);
    }

    /**
     * Here a dismissed confirmation means a report was published. It leads to
     * onRegisterWithBarcodeResult.
     */
    @Override
    default void dismissConfirmation() {
        onRegisterWithBarcodeResult();
    }
}
