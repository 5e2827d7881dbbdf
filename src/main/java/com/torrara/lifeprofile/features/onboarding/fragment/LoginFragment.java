/*
 * Runs the login screen. A presenter validates the email and password as they are edited, then the
 * credentials are submitted. After that the fragment saves the verified user, checks the terms,
 * fetches the profile, checks that it is complete and navigates, driven by callbacks from five
 * presenters attached to this one fragment. Several callbacks carry login steps despite their
 * names: showPhoneError submits the login, and showEmailError and showTermsError complete it. The
 * reset, navigation and saving steps read the email from the arguments under "email_id", not from
 * the field. Fields such as passwordValid, pendingEmail and resetDialogPending carry state between
 * callbacks.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.auth.view.ConfirmationView;
import app.auth.view.CountryLoadView;
import app.auth.view.NavigationView2;
import app.auth.view.RegistrationView;
import app.auth.view.VisibilityView;
import app.auth.presenter.ForgotPasswordPresenter;
import app.auth.presenter.LoginPresenter;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.profile.update.ProfileCompletionPresenter;
import app.listener.ActionCallback;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import app.profile.contract.ProfileView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nBaseFragment;

public final class LoginFragment extends Orig3nBaseFragment implements RegistrationView, CountryLoadView,
        ProfileView, VisibilityView, ConfirmationView, NavigationView2 {

    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;

    @BindView(R.id.et_email)
    CustomEditText mEtEmail;

    @BindView(R.id.et_password)
    CustomEditText mEtPassword;

    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.cl_main)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.cb_enable_finger)
    AppCompatCheckBox mCbEnableFinger;

    @BindView(R.id.ll_enable_finger)
    LinearLayout mLlEnableFingerPrint;

    @BindView(R.id.tv_forgot_password)
    CustomTextView mTvForgotPassword;

    @BindView(R.id.til_email)
    TextInputLayout mTil_email;
    @BindView(R.id.til_password)
    TextInputLayout mTil_password;

    private LoginPresenter loginPresenter;
    private ProfileCompletionPresenter profilePresenter;
    private Snackbar snackbar;
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private Unbinder unbinder;
    /**
     * True means the next navigateNext call shows the reset-password dialog. It starts true, is
     * set again by the forgot-password link and is cleared once the user picks resend.
     */
    private boolean resetDialogPending = true;
    private NyCompliancePresenter accountPresenter;
    private ReportPublishedPresenter fingerPrintPresenter;
    /**
     * Holds the string last passed to showErrorMessage and stays null until then.
     * setVisibility(false), showConfirmation and dismissConfirmation hand it to
     * navigateAfterLogin.
     */
    private String pendingEmail;
    /**
     * Set only by updateProgress. While it is false, the login button shows the password error
     * instead of submitting, which is always the case before the first updateProgress call.
     */
    private boolean passwordValid = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views and their
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // The presenters are created before any field is touched. The text watchers bound in
        // onCreateView call loginPresenter on every edit, including the setText on the email field
        // below.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        profilePresenter = new ProfileCompletionPresenter(view.getContext());
        profilePresenter.attachView(this);
        forgotPasswordPresenter = new ForgotPasswordPresenter();
        forgotPasswordPresenter.attachView(this);
        accountPresenter = new NyCompliancePresenter();
        accountPresenter.attachView(this);
        fingerPrintPresenter = new ReportPublishedPresenter();
        fingerPrintPresenter.attachView(this);
        mEtPassword.setFocusable(true);
        mEtPassword.requestFocus();
        mTvTitle.setText(AppUtils.getTitle(view.getContext()));
        // With arguments, the email is fixed from the "email_id" entry and the field is disabled,
        // so the user only types the password.
        if (getArguments() != null) {
            String email = getArguments().getString("email_id");
            mEtEmail.setText(email);
            mEtEmail.setEnabled(false);
        }
        // Showing the keyboard is posted to the field with AppConstants.POST_DELAY, so it runs
        // later than the focus request above.
        mEtPassword.postDelayed(
                () -> showKeyboard2(mEtPassword), AppConstants.POST_DELAY.intValue());
        // One snackbar with empty text is made here and reused by every message method through
        // AppUtils.showSnackbar.
        snackbar = Snackbar.make(mCoordinatorLayout, "",
                Snackbar.LENGTH_LONG);
        // The checkbox starts from the saved preference only when fingerprint is available.
        // Otherwise the row is hidden and the box unchecked.
        if (AppUtils.isFingerprintAvailable(view.getContext())) {
            boolean enable_finger =
                    Prefs.getBoolean("finger_print_unlock_available");
            mCbEnableFinger.setChecked(enable_finger);
        } else {
            mLlEnableFingerPrint.setVisibility(View.GONE);
            mCbEnableFinger.setChecked(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding first clears the view fields and removes their listeners, so no text or click
        // callback reaches a presenter once detaching begins.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Each presenter is detached only if it is still attached to this fragment, and
        // super.onDestroyView runs last.
        if (loginPresenter.isViewAttached(this)) {
            loginPresenter.detachView(this);
        }
        if (profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }
        if (forgotPasswordPresenter.isViewAttached(this)) {
            forgotPasswordPresenter.detachView(this);
        }
        if (accountPresenter.isViewAttached(this)) {
            accountPresenter.detachView(this);
        }
        if (fingerPrintPresenter.isViewAttached(this)) {
            fingerPrintPresenter.detachView(this);
        }

        super.onDestroyView();
    }

    @Override
    public void navigateNext() {
        // Choosing resend clears the flag and sends another reset request for the email in the
        // arguments. The other choice does nothing, and the flag stays set.
        if (resetDialogPending) {
            AppUtils.showDialog(true, getActivity(),
                    getString(R.string.reset_title),
                    getString(R.string.reset_password_verification_msg),
                    getString(R.string.ok), getString(R.string.resend),
                    new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            String email = getArguments().getString("email_id");
                            resetDialogPending = false;
                            forgotPasswordPresenter.requestForgotPassword(email);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    public void hideCountryList() {
        // Returns early without a listener or arguments; the dialog's resend path reads "email_id"
        // from the arguments.
        if (listener == null || getArguments() == null) return;
        navigateNext();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    /**
     * Login button click listener.
     */
    @OnClick(R.id.btn_login)
    void onClick() {
        // Example: with passwordValid false, the password layout shows password_error and no login
        // request is sent.
        if (passwordValid) {
            submitLogin();
        } else {
            mTil_password.setErrorEnabled(true);
            mTil_password.setError(getResources().getString(R.string.password_error));
        }
    }

    @OnClick(R.id.ll_enable_finger)
    void onEnableFingerPrintClick() {
        // The new checked state is saved at once, so the choice persists even if login never
        // completes.
        mCbEnableFinger.setChecked(!mCbEnableFinger.isChecked());
        Prefs.putBoolean("finger_print_unlock_available",
                mCbEnableFinger.isChecked());
    }

    @Override
    public void showProfileIncomplete() {
        if (listener != null) {
            listener.navigateTo(48, null);
        }

    }

    @OnClick(R.id.tv_forgot_password)
    void onForgotPasswordClick(View view) {
        // Hiding the keyboard is posted with the same delay that was used to show it.
        view.postDelayed(
                () -> hideKeyboard2(view),
                AppConstants.POST_DELAY.intValue());
        // Without arguments there is no email to reset, so the tap only hides the keyboard.
        if (getArguments() != null) {
            String email = getArguments()
                    .getString("email_id");
            // Set before the request so that the next navigateNext shows the reset dialog again.
            resetDialogPending = true;
            forgotPasswordPresenter.requestForgotPassword(email);
        }
    }

    @OnClick(R.id.et_password)
    void onPasswordEditTextClick() {
        AppUtils.setFieldColor(mEtPassword, R.color.white);
    }

    @OnEditorAction(R.id.et_password)
    boolean onEditorAction(int action) {
        // Validation runs only for the Done action. Returning false leaves the action unconsumed,
        // so the platform's default handling still runs.
        if (action == EditorInfo.IME_ACTION_DONE) {
            loginPresenter.validateLoginFields(mEtEmail.getText().toString(), mEtPassword.getText().toString(), action);
        }
        return false;
    }

    @OnTextChanged(value = {R.id.et_email, R.id.et_password},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChange() {
        // -1 marks a check triggered by typing, unlike onEditorAction, which passes the Done
        // action code.
        loginPresenter.validateLoginFields(mEtEmail.getText().toString(), mEtPassword.getText().toString(), -1);
    }


    @Override
    public void launchDashboard() {
        if (listener != null) {
            listener.navigateTo(2, null);
        }
    }

    @Override
    public void setNavigationState(boolean showBackButton, int title) {

    }

    @Override
    public void navigateUp() {

    }

    @Override
    public void navigateBack2() {

    }

    @Override
    public void setVisibility(boolean registrationSuccess) {
        // True asks the report presenter to check the report. False goes on with
        // navigateAfterLogin using pendingEmail, which is still null if showErrorMessage never
        // ran.
        if (registrationSuccess) {
            fingerPrintPresenter.checkReportPublished();
        } else {
            loginPresenter.navigateAfterLogin(pendingEmail);
        }
    }

    @Override
    public void showContent() {
        AppUtils.showSnackbar(snackbar,
                getString(R.string.internet_error_message));
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        // The profile is stored in preferences first and then passed on for the completeness
        // check.
        Prefs.saveProfile(getContext(), profile);
        profilePresenter.checkProfileComplete(profile);
    }

    @Override
    public void updateProgress(boolean accountActive, int mLength) {
        // Every call first clears the password error and restores the field colour. The error
        // comes back only when mLength is 6 and the password is invalid. For example, mLength 4
        // with false shows no error but still blocks the button, while mLength 6 with false shows
        // password_error.
        this.passwordValid = accountActive;
        mTil_password.setError(null);
        mTil_password.setErrorEnabled(false);
        AppUtils.setFieldColor(mEtPassword, R.color.white);
        if (mLength == 6) {
            if (!passwordValid) {
                mTil_password.setErrorEnabled(true);
                mTil_password.setError(getResources().getString(R.string.password_error));
            }

        }
    }


    @Override
    public void showErrorMessage(String errorMessage) {
        // The argument is kept as pendingEmail for the later navigateAfterLogin calls. Confirming
        // navigates with it, and cancelling submits compliance with the email field's text.
        pendingEmail = errorMessage;
        AppUtils.showConfirmDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                loginPresenter.navigateAfterLogin(errorMessage);
            }

            @Override
            public void onCancel() {
                accountPresenter.submitCompliance(true, mEtEmail.getText().toString());
            }
        });

    }

    @Override
    public void showSubmitReady() {
        // Stores the verified-user data first, then navigates to destination 4 with the email from
        // the arguments.
        saveVerifiedUser();
        navigateWithEmail();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showSnackbar(snackbar, message);
        // The password field is cleared after each message shown here.
        AppUtils.clearText(mEtPassword);
    }

    @Override
    public void showNetworkError() {
        AppUtils.showSnackbar(snackbar,
                getString(R.string.server_error_message));
    }

    @Override
    public void showPasswordError() {
        mTil_email.setError(getResources().getString(R.string.email_error));
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showNameError() {
        mTil_email.setError(getResources().getString(R.string.email_error));
    }

    @Override
    public void showPhoneError() {
        // Routes this callback to the actual login request, using the current field text.
        submitLogin();
    }

    @Override
    public void showEmailError() {
        // showEmailError and showTermsError both finish the login the same way: save the verified
        // user, then check the terms.
        completeLoginFlow();
    }

    @Override
    public void showTermsError() {
        completeLoginFlow();
    }

    @Override
    public void showConfirmation() {
        loginPresenter.navigateAfterLogin(pendingEmail);
    }

    @Override
    public void dismissConfirmation() {
        loginPresenter.navigateAfterLogin(pendingEmail);
    }

    private void submitLogin() {
        loginPresenter.login(mEtEmail.getText().toString(), mEtPassword.getText().toString());
    }

    private void completeLoginFlow() {
        saveVerifiedUser();
        checkTermsAccepted();
    }

    private void checkTermsAccepted() {
        // Only a stored value of exactly 1 counts as accepted; any other value sends the user to
        // destination 41.
        if (Prefs.getInt("user_accepted_tos") == 1) {
            // fetchProfile gets the current network availability as its second argument.
            profilePresenter.fetchProfile(true,
                    NetworkUtils.isNetworkAvailable(getContext()), true);
        } else {
            navigateToTerms();
        }
    }

    private void navigateToTerms() {
        if (listener != null) {
            listener.navigateTo(41,
                    null);
        }
    }

    private void navigateWithEmail() {
        // Does nothing without a listener or arguments. Otherwise the email from the arguments is
        // passed on under the same "email_id" key.
        if (listener == null || getArguments() == null) return;
        String email = getArguments().getString("email_id");
        Bundle bundle = new Bundle();
        bundle.putString("email_id", email);
        listener.navigateTo(4, bundle);
    }

    /**
     * The bundle is where the reset request, navigateWithEmail and saveVerifiedUser find the
     * email, under "email_id".
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void saveVerifiedUser() {
        // Without arguments nothing is saved, not even the verified flag.
        Bundle mBundle = getArguments();
        if (mBundle == null)
            return;
        if (getContext() != null) {
            // The fingerprint choice is stored only where the device supports it. getContext is
            // checked first because it returns null once the fragment is detached.
            if (AppUtils.isFingerprintAvailable(getContext())) {
                Prefs.putBoolean("finger_print_unlock_available",
                        mCbEnableFinger.isChecked());
            }
        }
        // The email comes from the arguments rather than the field. The password is read from the
        // field and stored through AppUtils.encode.
        Prefs.putBoolean("verified_user", true);
        Prefs.putString("verified_email_id",
                mBundle.getString("email_id"));
        Prefs.putString("verified_password",
                AppUtils.encode(AppUtils
                        .getText(mEtPassword)));

    }
}
