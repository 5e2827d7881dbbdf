/*
 * Screen contract for the registration form: per-field error calls, a ready-to-submit signal, a
 * free-text error message and a progress update.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface RegistrationView extends BaseView {

    void showEmailError();

    void showNameError();

    void showPhoneError();

    void showPasswordError();

    void showTermsError();

    void showSubmitReady();

    void showErrorMessage(String message);

    void updateProgress(boolean shouldVisible, int progressPercentage);

}
