package app.features.profile.view;

import app.auth.presenter.RegistrationData;
import app.auth.view.AuthFlowView;
import app.auth.view.ConfirmationView;
import app.auth.view.LoadingView;
import app.auth.view.NavigationView2;
import app.auth.view.OtpView;
import app.auth.view.StatusView;
import app.auth.view.VisibilityView;
import app.profile.update.ProfileFormBuilder;

/**
 * The registration form's handlers of the sign-in presenters' answers, the presenters' names led
 * to the form's own: UserAuthPresenter (form checked),
 * PasswordPresenter (signed in from a verification link; NY consent needed or not), UserCountryPresenter
 * (country stored or not), NYCompliancePresenter (consent needed or not), NyCompliancePresenter
 * (consent saved), ReportPublishedPresenter (reports published or none waiting) and
 * EmailCheckPresenter (the verification mail sent again). The failure handlers at the end are the
 * form's own; no presenter reports to them.
 */
public interface ProfileFormHandler extends AuthFlowView, StatusView, LoadingView, OtpView, ConfirmationView,
        VisibilityView, NavigationView2 {

    /**
     * The missing-fields form passed UserAuthPresenter's checks.
     */
    void saveProfile(ProfileFormBuilder profileForm);

    /**
     * The registration form passed UserAuthPresenter's checks.
     */
    void onRegistrationValidated(RegistrationData registrationData);

    /**
     * The phone field's error (StatusView and SupportView both name it).
     */
    @Override
    void showPhoneError();

    /**
     * UserAuthPresenter reports both passes through these two. showAuthError carries the valid
     * registration form, not a failure.
     */
    @Override
    default void showAuthState(ProfileFormBuilder formBuilder) {
        saveProfile(formBuilder);
    }

    @Override
    default void showAuthError(RegistrationData registrationData) {
        onRegistrationValidated(registrationData);
    }

    void proceedAfterVerification();

    void showNyTermsForNewUser();

    void checkTermsAccepted();

    void onVerificationRequired();

    void showNyTermsForVerifiedUser();

    void onComplianceComplete();

    void onLoginComplete();

    void onUserCountryReady();

    void onNyComplianceChecked(boolean isReportPublished);

    void onValidationResult(boolean valid, int action);

    void showVerificationDialog();

    void openVerificationScreen();

    /**
     * Screens implement the names declared in this interface. These defaults only route the
     * presenters' callbacks to them, so they are not meant to be overridden.
     */
    @Override
    default void showEmptyList() {
        proceedAfterVerification();
    }

    @Override
    default void showNoInternet() {
        showNyTermsForNewUser();
    }

    /**
     * The password form's checks; the registration form checks its passwords itself.
     */
    @Override
    default void showPermissionDenied() {
    }

    /**
     * These password-form hooks stay empty, so calls to them leave this form unchanged.
     */
    @Override
    default void showSuccess() {
    }

    @Override
    default void showRetry2() {
    }

    @Override
    default void showError2() {
    }

    @Override
    default void hidePermissionDenied() {
    }

    @Override
    default void hideSuccess() {
    }

    @Override
    default void hideRetry() {
    }

    /**
     * showLoading3 and hideLoading3 carry outcomes, not a spinner: the terms still need checking,
     * or verification is required.
     */
    @Override
    default void showLoading3() {
        checkTermsAccepted();
    }

    @Override
    default void hideLoading3() {
        onVerificationRequired();
    }

    @Override
    default void showOtpSent() {
        showNyTermsForVerifiedUser();
    }

    @Override
    default void showOtpError() {
        onComplianceComplete();
    }

    @Override
    default void showConfirmation() {
        onLoginComplete();
    }

    @Override
    default void dismissConfirmation() {
        onUserCountryReady();
    }

    /**
     * The boolean is passed on as isReportPublished.
     */
    @Override
    default void setVisibility(boolean shouldVisible) {
        onNyComplianceChecked(shouldVisible);
    }

    /**
     * The valid flag and the action code are passed on unchanged.
     */
    @Override
    default void setNavigationState(boolean enabled, int action) {
        onValidationResult(enabled, action);
    }

    /**
     * The account is still not verified: the mail went out again.
     */
    @Override
    default void navigateNext() {
        showVerificationDialog();
    }

    /**
     * Both the up and back calls open the verification screen.
     */
    @Override
    default void navigateUp() {
        openVerificationScreen();
    }

    @Override
    default void navigateBack2() {
        openVerificationScreen();
    }

    void onCountriesLoadFailed();

    void onSubmissionFailed();

    void onUserCountryFailed();

    void onProfileLoadFailed();

    void onLoginFailed();

    void onResendFailed();

    void onEditProfileFailed();

    void onComplianceStatusFailed();

    void onReportPublishedFailed();

    void onPasswordChangeFailed();

    void onComplianceSubmitFailed();

    void onTermsDeclined();

    void onVerificationFailed();

    void onRegistrationFailed();

    void onSessionExpired();

    void onRetry();

    void onDeviceTokenFailed();

    void onAccountExists();
}
