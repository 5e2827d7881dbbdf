/*
 * Lets the user enter a current password, temporary password or temporary token, plus a new
 * password and its confirmation, then drives seven presenters through the view callbacks it
 * implements. Next, or Done on the confirm field, sends the three texts to validatePasswordForm.
 * Validation failures land in callbacks that set field errors. A pass lands in showPhoneError,
 * which disables Next and sends the change request. After a save, showEmptyList either returns to
 * settings or stores the verified user and continues with the country, terms, profile and
 * navigation callbacks. The isFromSettings flag, read in onCreateView, picks the layout and steers
 * most branches, so it must be set before anything else reads it.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.auth.presenter.ForgotPasswordPresenter;
import app.auth.presenter.EmailCheckPresenter;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.PasswordPresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.presenter.UserCountryPresenter;
import app.auth.view.ConfirmationView;
import app.auth.view.CountryLoadView;
import app.auth.view.LoadingView;
import app.auth.view.NavigationView2;
import app.auth.view.StatusView;
import app.auth.view.VisibilityView;
import app.listener.ActionCallback;
import app.profile.update.ProfileCompletionPresenter;
import app.profile.contract.ProfileView;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.order.fragments.CustomerDetailsFragment;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

/**
 * Acts as the view for every presenter created in onViewCreated. Each interface callback is mapped
 * onto this screen's reaction, whatever the callback's name suggests.
 */
public final class ResetPasswordFragment extends Orig3nToolbarFragment implements StatusView, LoadingView, NavigationView2,
        CountryLoadView, ProfileView, VisibilityView, ConfirmationView {

    private Unbinder unbinder;
    /**
     * Read from the "isFromSettings" argument in onCreateView; when absent or with no arguments it
     * stays false, which selects the registration layout and flow.
     */
    private boolean isFromSettings;
    private String emailId;
    /**
     * Token passed in through the "TEMP_TOKEN" argument; when non-null it pre-fills the temporary
     * field and suppresses the title dialog in onResume.
     */
    private String tempToken;
    /**
     * Result of showDialogIfActive, so the title dialog in onResume is not shown again once it has
     * been shown for this instance.
     */
    private boolean titleShown;
    private EmailCheckPresenter resendEmailPresenter;
    private PasswordPresenter passwordResetPresenter;
    private UserCountryPresenter registrationPresenter;
    private ForgotPasswordPresenter tempTokenPresenter;
    private ProfileCompletionPresenter profilePresenter;
    private NyCompliancePresenter verificationPresenter;
    private ReportPublishedPresenter tosPresenter;

    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    CustomTextView mTvSubtitle;
    @BindView(R.id.et_temp_password)
    CustomEditText mEtTempPassword;
    @BindView(R.id.til_temp_password)
    TextInputLayout mTilTempPassword;
    @BindView(R.id.et_new_password)
    CustomEditText mEtNewPassword;
    @BindView(R.id.til_new_password)
    TextInputLayout mTilNewPassword;
    @BindView(R.id.et_confirm_password)
    CustomEditText mEtConfirmPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout mTilConfirmPassword;
    @BindView(R.id.btn_next)
    CustomButton mBtnNext;
    @BindView(R.id.cb_enable_fingerprint)
    AppCompatCheckBox mCbEnableFingerprint;
    @BindView(R.id.tv_enable_fingerprint)
    CustomTextView mTvEnableFingerprint;
    @BindView(R.id.ll_enable_fingerprint)
    LinearLayout mLlEnableFingerprint;

    /**
     * Reached from showLoading3 when the stored terms flag is not 1; it only sends navigation code
     * 41 and does nothing when no listener is attached.
     */
    private void showVerificationFailedDialog() {
        if (listener != null) {
            listener.navigate(41, null);
        }
    }

    public static ResetPasswordFragment newInstance(Bundle extras) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Passes the stored emailId under "email_id" with navigation code 4 so the next screen
     * receives the same address.
     */
    private void openEmailVerification() {
        if (listener != null) {
            Bundle extras = new Bundle();
            extras.putString("email_id", emailId);
            listener.navigate(4, extras);
        }
    }

    /**
     * Called only on the registration path of showEmptyList. The fingerprint preference is written
     * only when the hardware is available, so on devices without it any earlier stored value is
     * left untouched. The email comes from the arguments and the password from the confirm field,
     * base64-encoded, so the confirm field must still hold the validated password when this runs.
     */
    private void saveVerifiedUser() {
        if (getArguments() == null) {
            return;
        }
        if (getContext() != null && AppUtils.isFingerprintAvailable(getContext())) {
            Prefs.setBoolean("finger_print_unlock_available", mCbEnableFingerprint.isChecked());
        }
        Prefs.setBoolean("verified_user", true);
        Prefs.setString("verified_email_id", getArguments().getString("email_id"));
        Prefs.setString("verified_password", AppUtils.base64Encode(AppUtils.getTextOrEmpty(mEtConfirmPassword)));
    }

    /**
     * Fires after any of the three fields changes. It picks the field by current focus rather than
     * by which watcher fired, so a programmatic setText on an unfocused field clears the error of
     * whichever field has focus. A null activity or focus throws, and that exception is caught and
     * printed.
     */
    @OnTextChanged
    void afterTextChange() {
        try {
            switch (getActivity().getCurrentFocus().getId()) {
                case R.id.et_new_password:
                    mTilNewPassword.setError(null);
                    mTilNewPassword.setErrorEnabled(false);
                    break;
                case R.id.et_confirm_password:
                    mTilConfirmPassword.setError(null);
                    mTilConfirmPassword.setErrorEnabled(false);
                    break;
                case R.id.et_temp_password:
                    mTilTempPassword.setError(null);
                    mTilTempPassword.setErrorEnabled(false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the toolbar back view; outside the settings flow the tap is ignored.
     */
    @OnClick
    public void onBackClicked() {
        if (isFromSettings) {
            if (listener != null) {
                listener.navigate(6, null);
            }
        }
    }

    @Override
    protected void initViews(View view) {
        // Defaults to false when there are no arguments, which selects the temporary-password
        // wording and allows the fingerprint option.
        boolean isResetPasscodeFlow = false;
        if (getArguments() != null) {
            isResetPasscodeFlow = getArguments().getBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW");
            tempToken = getArguments().getString("TEMP_TOKEN");
        }

        // Example: with FORGOT_PASSCODE_RESET_PASSCODE_FLOW true and not from settings, the hint
        // becomes the temporary-token string. From settings the hint is always the
        // current-password string.
        String temporaryPasswordHint = getString(isResetPasscodeFlow ? R.string.temporary_token : R.string.temporary_password);
        if (isFromSettings) {
            showTitle(R.string.reset_password);
            mEtTempPassword.postDelayed(() -> showKeyboard2(mEtTempPassword), AppConstants.KEYBOARD_DELAY);
        } else {
            // Outside settings the temporary field is hidden but still read and sent by
            // showPhoneError and onEditorAction, so its text (for example a pre-filled tempToken)
            // still matters.
            mTilTempPassword.setVisibility(View.GONE);
        }
        mTilTempPassword.setHint(isFromSettings ? getString(R.string.current_password) : temporaryPasswordHint);

        if (getArguments() != null) {
            emailId = getArguments().getString("email_id");
        }
        // Show/hide fingerprint option
        if (AppUtils.isFingerprintAvailable(view.getContext()) && !isFromSettings && !isResetPasscodeFlow) {
            boolean isAvailable = Prefs.getBoolean("finger_print_unlock_available");
            mCbEnableFingerprint.setChecked(isAvailable);
        } else {
            mLlEnableFingerprint.setVisibility(View.GONE);
            mCbEnableFingerprint.setChecked(false);
        }
        mEtTempPassword.setOnClickListener(errorClearListener);
        mEtNewPassword.setOnClickListener(errorClearListener);
        mEtConfirmPassword.setOnClickListener(errorClearListener);
    }

    /**
     * Tapping a field clears that field's error. An unexpected id is only logged through
     * AppUtils.logCrashlyticsCase. This is a field initializer, so it already exists when
     * initViews attaches it.
     */
    private View.OnClickListener errorClearListener = view -> {
        switch (view.getId()) {
            case R.id.et_confirm_password:
                mTilConfirmPassword.setError(null);
                mTilConfirmPassword.setErrorEnabled(false);
                break;
            case R.id.et_new_password:
                mTilNewPassword.setError(null);
                mTilNewPassword.setErrorEnabled(false);
                break;
            case R.id.et_temp_password:
                mTilTempPassword.setError(null);
                mTilTempPassword.setErrorEnabled(false);
                break;
            default:
                AppUtils.logCrashlyticsCase(CustomerDetailsFragment.class.getSimpleName(), view.getId(), "mBAOnClickListener",
                        getString(R.string.action_not_supported));
                break;
        }
    };

    @OnClick({R.id.ll_enable_fingerprint, R.id.btn_next, R.id.tv_resend_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Next reuses the keyboard Done path so both entry points run the same validation.
                onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case R.id.tv_resend_email:
                if (getArguments() != null) {
                    // Shadows the emailId field with the same argument value. In the
                    // passcode-reset flow the forgot-password request is resent; otherwise the
                    // email check runs again.
                    String emailId = getArguments().getString("email_id");
                    boolean isPasscodeResetFlow = getArguments().getBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW");
                    if (isPasscodeResetFlow) {
                        tempTokenPresenter.requestForgotPassword(emailId);
                    } else {
                        resendEmailPresenter.checkEmail(emailId);
                    }
                }
                break;
            case R.id.ll_enable_fingerprint:
                // The whole row toggles the checkbox, so a tap anywhere on it flips the stored
                // choice.
                mCbEnableFingerprint.setChecked(!mCbEnableFingerprint.isChecked());
                break;
            default:
                AppUtils.logCrashlyticsCase(ResetPasswordFragment.class.getSimpleName(), view.getId(), "onViewClicked",
                        getString(R.string.case_perform_err));
                break;
        }
    }

    @OnEditorAction
    boolean onEditorAction(int action) {
        // Only IME_ACTION_DONE triggers validation. Returning false leaves the action unconsumed,
        // so the keyboard's default handling still runs. isFromSettings tells the presenter
        // whether the first field is the current password.
        if (action == EditorInfo.IME_ACTION_DONE) {
            passwordResetPresenter.validatePasswordForm(isFromSettings, mEtTempPassword.getText().toString(),
                    mEtNewPassword.getText().toString(), mEtConfirmPassword.getText().toString(), action);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflation because the flag decides which layout is bound; both layouts
        // must contain every id the binding class looks up.
        if (getArguments() != null) {
            isFromSettings = getArguments().getBoolean("isFromSettings");
        }
        View view;
        if (isFromSettings) {
            view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_registration_password, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters are created only here, and onDestroyView reads each of them, so this must run
        // before the view is destroyed.
        passwordResetPresenter = new PasswordPresenter(view.getContext());
        passwordResetPresenter.attachView(this);
        resendEmailPresenter = new EmailCheckPresenter();
        resendEmailPresenter.attachView(this);
        registrationPresenter = new UserCountryPresenter();
        registrationPresenter.attachView(this);
        tempTokenPresenter = new ForgotPasswordPresenter();
        tempTokenPresenter.attachView(this);
        profilePresenter = new ProfileCompletionPresenter(getContext());
        profilePresenter.attachView(this);
        verificationPresenter = new NyCompliancePresenter();
        verificationPresenter.attachView(this);
        tosPresenter = new ReportPublishedPresenter();
        tosPresenter.attachView(this);
        // tempToken is filled by initViews from the arguments; when present it becomes the
        // temporary field's text.
        if (tempToken != null) {
            mEtTempPassword.setText(tempToken);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration only, and once per instance via titleShown. With a tempToken the title is
        // set but the explanatory dialog is skipped.
        if (!isFromSettings && isVisible() && getArguments() != null && getContext() != null && !titleShown) {
            mTvTitle.setText(AppUtils.getLifeProfileTitle(getContext()));
            if (tempToken == null) {
                showResetTitleDialog();
            }
        }
    }

    /**
     * Picks the passcode-reset title and message or the temporary-password ones from the same
     * argument flag used elsewhere, and records whether the dialog was actually shown.
     */
    private void showResetTitleDialog() {
        boolean isResetPasscodeFlow = getArguments().getBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW");
        String title = getString(isResetPasscodeFlow ? R.string.reset_password : R.string.temporary_password_title);
        String message = getString(isResetPasscodeFlow ? R.string.reset_password_verification_msg : R.string.temporary_password_message);
        titleShown = AppUtils.showDialogIfActive(getContext(), title, message, getString(android.R.string.ok), "", null);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, then each presenter is detached only if this fragment is still
        // attached to it, before the base class tears down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (passwordResetPresenter.isViewAttached(this)) {
            passwordResetPresenter.detachView(this);
        }
        if (resendEmailPresenter.isViewAttached(this)) {
            resendEmailPresenter.detachView(this);
        }
        if (registrationPresenter.isViewAttached(this)) {
            registrationPresenter.detachView(this);
        }
        if (tempTokenPresenter.isViewAttached(this)) {
            tempTokenPresenter.detachView(this);
        }
        if (profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }
        if (verificationPresenter.isViewAttached(this)) {
            verificationPresenter.detachView(this);
        }
        if (tosPresenter.isViewAttached(this)) {
            tosPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    /**
     * Clears both new-password fields, moves focus back to the first field and shows the password
     * rules.
     */
    @Override
    public void showPermissionDenied() {
        mEtNewPassword.setText("");
        mEtConfirmPassword.setText("");
        mEtTempPassword.requestFocus();
        AppUtils.showInfoDialog(getContext(), getString(R.string.password_terms));
    }

    @Override
    public void hideRetry() {
        mTilNewPassword.setError(getString(R.string.password_error));
        mEtNewPassword.requestFocus();
    }

    @Override
    public void showRetry2() {
        mTilConfirmPassword.setError(getString(R.string.password_error));
        mEtConfirmPassword.requestFocus();
    }

    /**
     * Only the confirm field is cleared, so the user retypes just the mismatching entry.
     */
    @Override
    public void hidePermissionDenied() {
        mEtConfirmPassword.setText("");
        mTilConfirmPassword.setError(getString(R.string.password_mismatch));
        mEtConfirmPassword.requestFocus();
    }

    /**
     * No country is stored for the user yet: the country step comes next.
     */
    @Override
    public void hideLoading3() {
        openEmailVerification();
    }

    /**
     * No report was waiting for the consent: sign-in goes on as after "Published".
     */
    @Override
    public void showConfirmation() {
        showEmptyList();
    }

    /**
     * Single success exit used by several callbacks. From settings it updates the stored encoded
     * password and returns with code 6. On registration it stores the verified user, then asks for
     * the user's country, which continues through the country callbacks.
     */
    @Override
    public void showEmptyList() {
        if (isFromSettings) {
            Prefs.setString("verified_password", AppUtils.base64Encode(AppUtils.getTextOrEmpty(mEtConfirmPassword)));
            if (listener != null) {
                listener.navigate(6, null);
            }
        } else {
            saveVerifiedUser();
            registrationPresenter.requestUserCountry();
        }
    }

    @Override
    public void showNetworkError() {
        // Next was disabled in showPhoneError; each failure callback re-enables it so the user can
        // retry.
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void showProfileIncomplete() {
        if (listener != null) {
            listener.navigate(48, null);
        }
    }

    /**
     * The profile is persisted before the completeness check, whose result arrives through
     * showProfileIncomplete (code 48) or launchDashboard (code 2).
     */
    @Override
    public void onProfileLoaded(Profile profile) {
        Prefs.saveProfile(getContext(), profile);
        profilePresenter.checkProfileComplete(profile);
    }

    @Override
    public void showContent() {
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.internet_error_message));
    }

    @Override
    public void showLoading3() {
        // A stored "user_accepted_tos" of exactly 1 continues to the profile fetch, passing the
        // current network state; any other value, including an unset one, goes to code 41.
        if (Prefs.getInt("user_accepted_tos") == 1) {
            profilePresenter.fetchProfile(true, NetworkUtils.isNetworkAvailable(getContext()), true);
        } else {
            showVerificationFailedDialog();
        }
    }

    @Override
    public void showNoInternet() {
        // From settings the dialog is skipped and the save completes directly. On registration,
        // confirming continues like a save, while cancelling submits compliance with true for the
        // stored email.
        if (isFromSettings) {
            showEmptyList();
        } else {
            AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
                @Override
                public void onConfirm() {
                    showEmptyList();
                }

                @Override
                public void onCancel() {
                    verificationPresenter.submitCompliance(true, emailId);
                }
            });
        }
    }

    public void hideEmptyList() {
    }

    @Override
    public void setVisibility(boolean isShow) {
        // True asks the report-published presenter to check next; false continues immediately as
        // after a save.
        if (isShow) {
            tosPresenter.checkReportPublished();
        } else {
            showEmptyList();
        }
    }

    @Override
    public void navigateUp() {

    }

    @Override
    public void navigateNext() {
        if (listener != null) {
            listener.navigate(2, null);
        }
    }

    /**
     * A complete profile: home.
     */
    @Override
    public void launchDashboard() {
        navigateNext();
    }

    @Override
    public void navigateBack2() {

    }

    @Override
    public void setNavigationState(boolean isNetworkAvailable, int verification) {

    }

    /**
     * Validation passed: Next is disabled until a result callback re-enables it. The
     * passcode-reset flag is checked first, so with both it and isFromSettings true,
     * changePassword is used. Otherwise settings uses submitEmailPassword and registration uses
     * resetPassword, each with the first field's text as the old or temporary password.
     */
    @Override
    public void showPhoneError() {
        mBtnNext.setEnabled(false);
        boolean isResetFlow = getArguments() != null && getArguments().getBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW");
        if (isResetFlow) {
            passwordResetPresenter.changePassword(emailId, mEtTempPassword.getText().toString(), mEtNewPassword.getText().toString());
        } else if (isFromSettings) {
            passwordResetPresenter.submitEmailPassword(mEtTempPassword.getText().toString(), mEtNewPassword.getText().toString());
        } else {
            passwordResetPresenter.resetPassword(emailId, mEtTempPassword.getText().toString(), mEtNewPassword.getText().toString());
        }
    }

    @Override
    public void hideCountryList() {
        // Shows the same title dialog as onResume again; it reads the arguments directly, so they
        // must be present.
        showResetTitleDialog();
    }

    @Override
    public void showMessage(String message) {
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showError2() {
        mTilTempPassword.setError(getString(R.string.password_error));
        mEtTempPassword.requestFocus();
    }

    @Override
    public void dismissConfirmation() {
        showEmptyList();
    }

    public void onPasswordSaved() {
        showEmptyList();
    }

    @Override
    public void showSuccess() {
        mEtNewPassword.setText("");
        mEtConfirmPassword.setText("");
        AppUtils.showInfoDialog(getContext(), getString(R.string.password_terms));
        mEtConfirmPassword.requestFocus();
    }

    @Override
    public void hideSuccess() {
        mBtnNext.setEnabled(true);
    }

}
