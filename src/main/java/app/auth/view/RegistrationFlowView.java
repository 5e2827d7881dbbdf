/*
 * Contract for the host screen of the registration flow: it receives token results and messages,
 * toggles submit and visibility, and is sent to the terms, missing-fields, verify, login or home
 * steps.
 */
package app.auth.view;

import android.os.Bundle;

import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;

import yml.com.baselibrary.base.BaseView;

public interface RegistrationFlowView extends BaseView {

    void showSkip();

    void showTokenResult(ValidateTokenResponse response);

    void showMessage2(String message);

    void setSubmitEnabled(boolean isRegistered);

    void showEmptyState();

    /**
     * The body is empty, so a screen that does not override this ignores every loading-state
     * change.
     */
    default void setLoadingState(boolean b) {
    }

    void setVisible(boolean isShown);

    /**
     * The presenter's name for the terms step; the host implements it as showTermsScreen.
     */
    default void showAcceptTos(boolean replace) {
        showTermsScreen(replace);
    }

    void showTermsScreen(boolean replace);

    void showMissingFields(boolean replace);

    void navigateToVerify(Bundle extras);

    void navigateToLogin(Bundle extras);

    void navigateToHome(Bundle extras);
}
