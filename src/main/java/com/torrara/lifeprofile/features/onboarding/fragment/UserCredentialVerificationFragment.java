/*
 * Drives an onboarding credential step: the user types an email that is validated and checked
 * through presenters, and a returning verified user may log in with a fingerprint instead.
 * onViewCreated creates and attaches five presenters. They call back through the implemented view
 * interfaces to show errors, navigate through listener.navigate with numeric destinations, fetch
 * the profile or continue a login with a stored token, and onDestroyView detaches them after
 * unbinding the views. Fingerprint login depends on flags in Prefs, a key from FingerprintHelper
 * and a FingerPrintDialogFragment. A shared Handler delays both the login after a successful scan
 * and the dismissal after repeated failures.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.auth.presenter.EmailCheckPresenter;
import app.auth.presenter.LoginPresenter;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.view.ConfirmationView;
import app.client.core.features.onboarding.view.EmailVerificationView;
import app.auth.view.RegistrationView;
import app.auth.view.VisibilityView;
import app.profile.update.ProfileCompletionPresenter;
import app.client.core.features.profile.view.ProfileUpdateView;
import app.auth.FingerprintAuthHandler;
import app.auth.FingerprintCallback;
import app.auth.FingerprintHelper;
import app.listener.ActionCallback;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.support.Orig3nBaseFragment;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class UserCredentialVerificationFragment extends Orig3nBaseFragment implements EmailVerificationView, RegistrationView, ProfileUpdateView, VisibilityView, ConfirmationView {

    /**
     * Token received in showErrorMessage. showConfirmation, dismissConfirmation and
     * setVisibility(false) reuse it to continue the login after the dialog flow.
     */
    private String pendingToken;
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;

    @BindView(R.id.ll_finger_print_login)
    LinearLayout mLlFingerPrintLogin;
    @BindView(R.id.tv_subtitle)
    CustomTextView mTvSubTitle;
    @BindView(R.id.et_email)
    CustomEditText mEtEmail;
    @BindView(R.id.til_email)
    TextInputLayout mTil_email;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.cl_main)
    CoordinatorLayout mClMain;
    private Snackbar errorSnackbar;
    /**
     * Holds an EmailCheckPresenter, not a LoginPresenter: field validation (login with an
     * actionId) and checkEmail requests go here, while the password login uses
     * loginRequestPresenter.
     */
    private EmailCheckPresenter loginPresenter;
    private LoginPresenter loginRequestPresenter;
    private ProfileCompletionPresenter profilePresenter;
    private NyCompliancePresenter verificationPresenter;
    private ReportPublishedPresenter logoutPresenter;
    private FingerprintAuthHandler fingerprintHelper;
    /**
     * Current fingerprint dialog, replaced each time showFingerprintDialog runs. The sensor
     * callbacks and delayed tasks dereference it.
     */
    private FingerPrintDialogFragment fingerPrintDialog;
    /**
     * Counts fingerprint errors and help messages since the dialog was last shown;
     * showFingerprintDialog resets it.
     */
    private int failedAttempts = 0;
    /**
     * Created in onViewCreated. It delays the fingerprint login and the dismissal after too many
     * failures, so it must exist before any fingerprint callback arrives.
     */
    private Handler handler;

    /**
     * Last validation result from setNavigationState; onClick submits only when it is true.
     */
    private boolean emailValid = false;

    private void submitEmail() {
        loginPresenter.checkEmail(AppUtils.getTextOrEmpty(mEtEmail));
    }

    private void clearEmailField() {
        if (mEtEmail != null) {
            mEtEmail.setText("");
        }
    }

    /**
     * Builds the handler whose callbacks forward sensor results to the dialog. A success leads to
     * login only while the dialog is still showing. Error and help messages both count as failed
     * attempts.
     */
    private void initFingerprintHelper() {
        if (getContext() != null) {
            FingerprintManager fingerPrint = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            fingerprintHelper = new FingerprintAuthHandler(getActivity(), fingerPrint, new FingerprintCallback() {
                @Override
                public void showSuccess(String successText) {
                    if (getActivity() != null) {
                        if (fingerPrintDialog != null && fingerPrintDialog.getDialog() != null) {
                            fingerPrintDialog.showTouchSensorStatus(successText, 0);
                            loginWithFingerprint();
                        }
                    }
                }

                @Override
                public void showError(String errorText) {
                    if (getActivity() != null) {
                        handleFingerprintError(errorText);
                    }
                }

                @Override
                public void showHelp(String helpText) {
                    if (getActivity() != null) {
                        handleFingerprintError(helpText);
                    }
                }
            });
        }
    }

    /**
     * Shows the fingerprint row only when all three conditions hold. Then, on API 23 or later and
     * when not waiting on a verification link, it creates a key and starts sensor authentication
     * with a dialog. Example: a verified user with the flag set but isCheckingVerification true
     * sees the row and gets no prompt until tapping it, because onLoginFingerClick passes false.
     */
    private void updateFingerprintLogin(boolean isCheckingVerification) {
        boolean finger_print_unlock_available = Prefs.getBoolean("finger_print_unlock_available");
        boolean verified_user = Prefs.getBoolean("verified_user");
        // Fingerprint login needs sensor support, the feature flag and an already verified user
        boolean fingerprintSupported = AppUtils.isFingerprintAvailable(getContext()) && finger_print_unlock_available && verified_user;

        mLlFingerPrintLogin.setVisibility(fingerprintSupported ? View.VISIBLE : View.GONE);

        // FingerprintManager exists only from API 23, so older devices stop after the visibility
        // is set.
        if (Build.VERSION.SDK_INT < 23 || !fingerprintSupported || getContext() == null) return;

        if (AppUtils.isFingerprintAvailable(getContext()) && !isCheckingVerification) {
            FingerprintHelper.getInstance().createKey();
            initFingerprintHelper();
            // Without a crypto object no authentication starts and no dialog is shown.
            FingerprintManager.CryptoObject cryptoObject = FingerprintHelper.getInstance().getCryptoObject();
            if (cryptoObject != null) {
                fingerprintHelper.authenticate(cryptoObject);
                showFingerprintDialog();
            }
        }
    }


    /**
     * The profile is fetched only when the stored terms value is exactly 1; any other value sends
     * the user to the terms screen.
     */
    private void checkTosThenNavigate() {
        int tos_accepted = Prefs.getInt("user_accepted_tos");
        if (tos_accepted == 1) {
            profilePresenter.fetchProfile(true, NetworkUtils.isNetworkAvailable(getContext()), true);
        } else {
            navigateToTos();
        }
    }

    private void navigateToTos() {
        if (this.listener != null) {
            listener.navigate(41, null);
        }
    }

    /**
     * The email is read now, while the login runs in a task delayed by FINGERPRINT_LOGIN_DELAY
     * milliseconds. That task does nothing if the dialog was already closed, the fragment is
     * detached or no password is stored.
     */
    private void loginWithFingerprint() {
        String verifiedEmail = Prefs.getString("verified_email_id");

        handler.postDelayed(() -> {
            if (fingerPrintDialog.getDialog() != null) {
                fingerPrintDialog.getDialog().cancel();
                if (getActivity() == null) return;

                String base64Password = Prefs.getString("verified_password");
                if (TextUtils.isEmpty(base64Password)) return;

                // The stored password is kept encoded and has to be decoded before login
                String decodedPassword = AppUtils.base64Decode(base64Password);

                if (!TextUtils.isEmpty(verifiedEmail) && !TextUtils.isEmpty(decodedPassword)) {
                    // The verified flag is set before the request. The row is disabled so a second
                    // tap cannot start another login, and showMessage, showNetworkError and
                    // showContent enable it again.
                    Prefs.putBoolean("verified",true);
                    if (mEtEmail != null) mEtEmail.setText(verifiedEmail);

                    try {
                        if (mLlFingerPrintLogin != null) {
                            mLlFingerPrintLogin.setEnabled(false);
                        }
                        if (loginRequestPresenter != null) {
                            loginRequestPresenter.login(verifiedEmail, decodedPassword);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }
        }, AppConstants.FINGERPRINT_LOGIN_DELAY.intValue());
    }

    /**
     * Every error or help message counts as an attempt. Once the count exceeds
     * MAX_FAILED_ATTEMPTS, the dialog shows the auto-logout text with status 2, and after
     * AUTO_LOGOUT_DELAY it is dismissed and the sensor cancelled. Example with a limit of 3:
     * attempts one to three show the message with status 1, and the fourth triggers the dismissal.
     */
    private void handleFingerprintError(String errorText) {
        failedAttempts++;
        if (failedAttempts > AppConstants.MAX_FAILED_ATTEMPTS.intValue()) {
            fingerPrintDialog.showTouchSensorStatus(getString(R.string.auto_logout), 2);
            handler.postDelayed(() -> {
                fingerPrintDialog.dismiss();
                fingerprintHelper.cancel();
            }, AppConstants.AUTO_LOGOUT_DELAY.intValue());
        } else {
            fingerPrintDialog.showTouchSensorStatus(errorText, 1);
        }
    }

    /**
     * Fragment arguments take precedence over the stored verified email. If arguments exist but
     * lack email_id, Bundle.getString yields null and null is forwarded.
     */
    private void openVerification() {
        if (listener != null) {
            String email;
            if (getArguments() != null) {
                email = getArguments().getString("email_id");
            } else {
                email = Prefs.getString("verified_email_id");
            }
            Bundle args = new Bundle();
            args.putString("email_id", email);
            listener.navigate(4, args);
        }
    }

    /**
     * failedAttempts is reset only when the dialog can actually be shown. The dismiss listener
     * cancels the sensor on the UI thread, so scanning stops whenever the dialog closes.
     */
    private void showFingerprintDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("finger_print_is_recognized", false);
        fingerPrintDialog = FingerPrintDialogFragment.newInstance(bundle);
        fingerPrintDialog.setDismissListener(() -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    fingerprintHelper.cancel();
                    if (fingerPrintDialog.getDialog() != null) {
                        fingerPrintDialog.getDialog().cancel();
                    }
                });
            }
        });
        fingerPrintDialog.setCancelable(false);
        if (getFragmentManager() != null) {
            failedAttempts = 0;
            fingerPrintDialog.show(getFragmentManager(), getString(R.string.finger_print));
            // A DialogFragment shown through a transaction may not have its dialog yet, so any
            // failure while attaching the show listener is caught and printed.
            try {
                fingerPrintDialog.getDialog().setOnShowListener(dialog -> fingerPrintDialog.showTouchSensorChecking());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same dialog class with a permission title and first message. It starts no sensor
     * authentication, so dismissing it only closes it.
     */
    private void showFingerprintPermissionDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("finger_print_is_recognized", false);
        bundle.putString("finger_print_dialog_title", getString(R.string.finger_print_dialog_permission_title));
        bundle.putBoolean("finger_print_dialog_message_1_show", true);
        bundle.putString("finger_print_dialog_message_1_text", getString(R.string.finger_print_dialog_message_1));
        FingerPrintDialogFragment dialog = FingerPrintDialogFragment.newInstance(bundle);
        dialog.setDismissListener(() -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (dialog.getDialog() != null) {
                        dialog.getDialog().cancel();
                    }
                });
            }
        });
        dialog.setCancelable(false);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), getString(R.string.finger_print));
        }
    }

    /**
     * An invalid email shows the error on the input layout instead of submitting.
     */
    @OnClick
    void onClick() {
        if (emailValid) {
            submitEmail();
        } else {
            mTil_email.setErrorEnabled(true);
            mTil_email.setError(getResources().getString(R.string.email_error));
        }
    }

    /**
     * Validates on every text change with actionId -1, which never equals IME_ACTION_DONE.
     * updateEmailValidation therefore clears errors without showing a new one while the user
     * types.
     */
    @OnTextChanged
    void afterTextChange() {
        loginPresenter.login(AppUtils.getTextOrEmpty(mEtEmail), -1);
    }

    /**
     * Returning false leaves the action unconsumed, so the IME still handles Done as usual.
     */
    @OnEditorAction
    boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginPresenter.login(AppUtils.getTextOrEmpty(mEtEmail), actionId);
        }
        return false;
    }

    @OnClick
    public void onLoginFingerClick() {
        updateFingerprintLogin(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_credential_verification, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        mTvTitle.setText(AppUtils.getLifeProfileTitle(view.getContext()));
        // One Snackbar is created per view and reused for every message shown below.
        errorSnackbar = Snackbar.make(mClMain, "", Snackbar.LENGTH_LONG);
    }

    /**
     * Presenters and the Handler are created before the fingerprint checks, because
     * updateFingerprintLogin can open a dialog whose callbacks use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginPresenter = new EmailCheckPresenter();
        loginPresenter.attachView(this);
        loginRequestPresenter = new LoginPresenter();
        loginRequestPresenter.attachView(this);
        profilePresenter = new ProfileCompletionPresenter(view.getContext());
        profilePresenter.attachView(this);
        verificationPresenter = new NyCompliancePresenter();
        verificationPresenter.attachView(this);
        logoutPresenter = new ReportPublishedPresenter();
        logoutPresenter.attachView(this);
        handler = new Handler();

        // On first use the permission dialog is shown and the row hidden, but
        // updateFingerprintLogin below can set the row visible again when reload-onboard is false.
        if (AppUtils.isFingerprintAvailable(view.getContext())) {
            boolean has_shown_dialog = Prefs.getBoolean("finger_print_dialog_first_time_shown");
            if (!has_shown_dialog) {
                showFingerprintPermissionDialog();
                mLlFingerPrintLogin.setVisibility(View.GONE);
            }
        } else {
            mLlFingerPrintLogin.setVisibility(View.GONE);
        }

        boolean isCheckingVerification = Prefs.getBoolean("is_checking_verification_url");
        // reload-onboard suppresses the automatic fingerprint prompt for one view creation and is
        // then cleared, so the next creation can prompt again.
        if (!Prefs.getBoolean("reload-onboard")) {
            updateFingerprintLogin(isCheckingVerification);
        }
        Prefs.putBoolean("reload-onboard", false);
    }

    @Override
    public void setNavigationState(boolean isValid, int actionId) {
        updateEmailValidation(isValid, actionId);
    }

    /**
     * Errors are always cleared first, then shown again only when Done was pressed on an invalid
     * email.
     */
    public void updateEmailValidation(boolean isEmailValid, int actionId) {
        emailValid = isEmailValid;
        mTil_email.setError(null);
        mTil_email.setErrorEnabled(false);

        if (actionId == EditorInfo.IME_ACTION_DONE && !emailValid) {
            mTil_email.setErrorEnabled(true);
            mTil_email.setError(getResources().getString(R.string.email_error));
        }
    }

    @Override
    public void navigateToHome() {
        if (this.listener != null) {
            this.listener.navigate(48, null);
        }
    }

    @Override
    public void navigateToLogin() {
        if (this.listener != null) {
            this.listener.navigate(2, null);
        }
    }

    /**
     * Views are unbound before the presenters are detached, and each detach runs only if that
     * presenter still holds this view.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (loginPresenter.isViewAttached(this)) loginPresenter.detachView(this);
        if (loginRequestPresenter.isViewAttached(this)) loginRequestPresenter.detachView(this);
        if (profilePresenter.isViewAttached(this)) profilePresenter.detachView(this);
        if (verificationPresenter.isViewAttached(this)) verificationPresenter.detachView(this);
        if (logoutPresenter.isViewAttached(this)) logoutPresenter.detachView(this);

        super.onDestroyView();
    }

    /**
     * Each error-type callback here enables the fingerprint row again after loginWithFingerprint
     * disabled it.
     */
    @Override
    public void showMessage(String message) {
        mLlFingerPrintLogin.setEnabled(true);
        AppUtils.setSnackbarMessage(errorSnackbar, message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showNetworkError() {
        mLlFingerPrintLogin.setEnabled(true);
        AppUtils.setSnackbarMessage(errorSnackbar, getString(R.string.server_error_message));
    }

    @Override
    public void showContent() {
        // Shows the internet error text and enables the fingerprint row again.
        mLlFingerPrintLogin.setEnabled(true);
        AppUtils.setSnackbarMessage(errorSnackbar, getString(R.string.internet_error_message));
    }

    @Override
    public void showNameError() {

    }

    /**
     * This and showTermsError both lead to the terms check and, if the terms were accepted, the
     * profile fetch.
     */
    @Override
    public void showEmailError() {
        checkTosThenNavigate();
    }

    /**
     * Sends the typed email through checkEmail again.
     */
    @Override
    public void showPhoneError() {
        submitEmail();
    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void updateProgress(boolean value, int maxValue) {
    }

    @Override
    public void showTermsError() {
        checkTosThenNavigate();
    }

    /**
     * openVerification takes the email from the arguments or Prefs, not from the field, so
     * clearing the field afterwards does not change what it sends.
     */
    @Override
    public void showSubmitReady() {
        openVerification();
        clearEmailField();
    }

    /**
     * onConfirm repeats checkEmail with the current field text; onCancel does nothing.
     */
    @Override
    public void navigateNext() {
        AppUtils.showConfirmDialog(true, getActivity(), getString(R.string.verification_title),
                getString(R.string.verification_msg_to_check_mail), getString(R.string.ok),
                getString(R.string.resend), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        loginPresenter.checkEmail(AppUtils.getTextOrEmpty(mEtEmail));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The token is stored so that later confirmation callbacks can continue with it. Confirming
     * continues the login, while cancelling submits compliance with the typed email.
     */
    @Override
    public void showErrorMessage(String token) {
        pendingToken = token;
        AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                loginRequestPresenter.navigateAfterLogin(token);
            }

            @Override
            public void onCancel() {
                verificationPresenter.submitCompliance(true, mEtEmail.getText().toString());
            }
        });
    }

    /**
     * Navigation to registration sits in onCancel, while onConfirm is empty. The typed email is
     * passed on, and then the field and the verified-user data are cleared.
     */
    @Override
    public void showRegisterPrompt() {
        AppUtils.showConfirmDialog(true, getContext(), getString(R.string.register_now), getString(R.string.register_dialog_text),
                getString(R.string.register), getString(R.string.cancel), new ActionCallback() {
                    @Override
                    public void onConfirm() {

                    }


                    @Override
                    public void onCancel() {
                        if(listener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("email_id", AppUtils.getTextOrEmpty(mEtEmail));
                            listener.navigate(1, bundle);
                        }
                        clearEmailField();
                        clearVerifiedUser();
                    }
                });
    }

    /**
     * Both outcomes continue with the token from showErrorMessage, which is null if that method
     * never ran.
     */
    @Override
    public void showConfirmation() {
        loginRequestPresenter.navigateAfterLogin(pendingToken);
    }

    @Override
    public void dismissConfirmation() {
        loginRequestPresenter.navigateAfterLogin(pendingToken);
    }


    /**
     * The stored credentials are dropped and the row hidden only when a verified email is stored
     * and the typed one differs. An empty stored email leaves everything as it is. Example: stored
     * a@x with typed b@x clears them, and typed a@x keeps them.
     */
    private void clearVerifiedEmailIfChanged() {
        String currentEmail = AppUtils.getTextOrEmpty(mEtEmail);
        String verifiedEmail = Prefs.getString("verified_email_id");

        if (!TextUtils.isEmpty(verifiedEmail) && !TextUtils.equals(currentEmail, verifiedEmail)) {
            clearVerifiedUser();
            mLlFingerPrintLogin.setVisibility(View.GONE);
        }
    }

    /**
     * The email is read for navigation and for the comparison before the field is cleared.
     * Clearing first would make the check treat every stored email as changed.
     */
    @Override
    public void navigateUp() {
        if (listener != null) {
            Bundle arg = new Bundle();
            arg.putString("email_id", AppUtils.getTextOrEmpty(mEtEmail));
            listener.navigate(0, arg);
        }
        clearVerifiedEmailIfChanged();
        clearEmailField();
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        // The profile is saved before the completeness check runs on it.
        Prefs.saveProfile(getContext(), profile);
        profilePresenter.checkProfileComplete(profile);
    }

    @Override
    public void setVisibility(boolean isVisible) {
        // When visible, the report-published check runs; when hidden, the login continues with
        // pendingToken.
        if (isVisible) logoutPresenter.checkReportPublished();
        else loginRequestPresenter.navigateAfterLogin(pendingToken);
    }
}
