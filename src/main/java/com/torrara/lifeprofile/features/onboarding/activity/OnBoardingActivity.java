/*
 * Hosts every onboarding screen in the single container fl_on_boarding_container and lets a
 * ValidateTokenPresenter decide which screen to show. The presenter calls back through the
 * RegistrationFlowView methods. Each of these builds one fragment and either adds it or replaces
 * the current one. Fragments ask for the next screen through navigateToStep, which hands the
 * request back to the presenter. Both launch and onNewIntent pass the intent to
 * handleVerificationIntent, which validates a link's type and access_token; showTokenResult then
 * picks the screen from the answer. The is_checking_verification_url preference written there
 * later changes what back does.
 */
package com.torrara.lifeprofile.features.onboarding.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.auth.presenter.ValidateTokenPresenter;
import app.auth.view.RegistrationFlowView;
import app.listener.ActionCallback;
import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.Prefs;
import local.app.flow.navigation.StepNavigator;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.onboarding.fragment.AcceptTermsFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.LoginFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.RegistrationFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.ResetPasswordFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UpdateCountryFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UserCredentialVerificationFragment;
import com.torrara.lifeprofile.network.request.registration.ValidateUserRequest;
import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

public final class OnBoardingActivity extends Orig3nBaseActivity implements StepNavigator, RegistrationFlowView {

    /**
     * Created and attached once by initPresenter and detached in onDestroy. Every flow method here
     * calls it without a null check, so initPresenter must run before any of them.
     */
    private ValidateTokenPresenter presenter;

    /**
     * The dialog shows only when message is neither null nor the literal text "null". The positive
     * button calls openPlayStore, the negative button does nothing, and cancelAble is passed on
     * unchanged.
     */
    private void showVersionErrorDialog(String title, String message, boolean showUpdate, boolean cancelAble) {
        if(message != null && !message.equals("null")) {
            AppUtils.showUpdateDialog(this, title, message, getString(R.string.update), getString(R.string.cancel), new ActionCallback() {
                @Override
                public void onNegative() {

                }

                @Override
                public void onPositive() {
                    openPlayStore();
                }
            }, cancelAble);
        }
    }

    @Override
    public void showMessage2(final String message) {
        // On confirm, a screen that is not the task root just closes. A root screen with
        // user_logged_in set closes and restarts the app. A root screen without that flag stays
        // open and only the dialog goes away.
        AppUtils.showMessageDialog(this, message, new ActionCallback() {
            @Override
            public void onNegative() {

            }

            @Override
            public void onPositive() {
                if (!isTaskRoot()) {
                    finish();
                } else if (Prefs.getBoolean("user_logged_in")) {
                    finish();
                    AppRestarter.restart(OnBoardingActivity.this);
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        cancelProgressDialog();
    }

    /**
     * Finishes only when this activity is not the task root and was started by a launcher MAIN
     * intent. A launcher tap that lands on top of an existing task therefore does not leave a
     * second onboarding screen behind.
     */
    private void finishIfLauncherRoot() {
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction
                    .equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    /**
     * Only an ACTION_VIEW intent that carries data counts as a verification link, and
     * onBackPressed reads the flag written here. AppUtils.resetState runs for every intent, link
     * or not. A query parameter missing from the link reaches the request as null.
     */
    private void handleVerificationIntent(Intent intent) {
        AppUtils.resetState();
        String action = intent.getAction();
        Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            Prefs.putBoolean("is_checking_verification_url", true);
            String typeParam = uri.getQueryParameter("type");
            String tokenParam = uri.getQueryParameter("access_token");
            requestVerification(typeParam, tokenParam);
        } else {
            Prefs.putBoolean("is_checking_verification_url", false);
        }
    }

    /**
     * Casts without checking, so callers must pass a RegistrationFragment. It returns true only
     * after finishing in missing-fields mode. A false return tells onBackPressed to fall through
     * to the default back handling.
     */
    private boolean handleRegistrationBack(Fragment currentFragment) {
        RegistrationFragment registrationFragment = (RegistrationFragment) currentFragment;
        if (registrationFragment.isMissingFieldsMode()) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * On the terms screen, back first steps back inside the web view. It closes the activity only
     * when there is no page to return to. The verification fragment closes the activity at once.
     */
    private void handleTermsBack(Fragment currentFragment) {
        if (currentFragment instanceof AcceptTermsFragment) {
            boolean goneBackinWebView = ((AcceptTermsFragment) currentFragment).goBackInWebView();
            if (!goneBackinWebView) {
                finish();
            }
        } else if (currentFragment instanceof UserCredentialVerificationFragment) {
            finish();
        }
    }

    /**
     * Type and token go into the request unchanged, and the presenter's answer comes back through
     * showTokenResult.
     */
    private void requestVerification(String type, String token) {
        ValidateUserRequest request = new ValidateUserRequest();
        request.setAccessToken(token);
        request.setType(type);
        presenter.validateUser(request);
    }

    /**
     * The showContent callback shows the internet error alert, and showNetworkError below shows
     * the server error alert.
     */
    @Override
    public void showContent() {
        AppUtils.showAlert(this, getString(R.string.internet_error_message));

    }

    @Override
    public void showNetworkError() {
        AppUtils.showAlert(this, getString(R.string.server_error_message));

    }

    /**
     * Shows UserCredentialVerificationFragment. With replace false it is added (with false as the
     * last argument); with replace true it replaces the current fragment.
     */
    @Override
    public void setSubmitEnabled(boolean replace) {
        setAdjustPan();
        UserCredentialVerificationFragment fragment = new UserCredentialVerificationFragment();
        if (!replace) {
            addFragment(R.id.fl_on_boarding_container, fragment, UserCredentialVerificationFragment.class.getCanonicalName(), false);
        } else {
            replaceFragment(R.id.fl_on_boarding_container, fragment, UserCredentialVerificationFragment.class.getCanonicalName());
        }
    }


    /**
     * Opens RegistrationFragment in missing-fields mode, prefilled with the stored
     * verified_email_id. Note that here replace true adds the fragment and false replaces it,
     * which is the reverse of setSubmitEnabled and showTermsScreen.
     */
    @Override
    public void showMissingFields(boolean replace) {
        setAdjustResize();
        Bundle bundle = new Bundle();
        bundle.putString("email_id", Prefs.getString("verified_email_id"));
        bundle.putBoolean("missing_screen", true);
        RegistrationFragment fragment = RegistrationFragment.newInstance(bundle);
        if (replace) {
            addFragment(R.id.fl_on_boarding_container, fragment, RegistrationFragment.class.getCanonicalName(), false);
        } else {
            replaceFragment(R.id.fl_on_boarding_container, fragment, RegistrationFragment.class.getCanonicalName());
        }

    }

    @Override
    public void navigateToVerify(Bundle bundle) {
        setAdjustResize();
        replaceFragment(R.id.fl_on_boarding_container, RegistrationFragment.newInstance(bundle), RegistrationFragment.class.getCanonicalName());
    }

    /**
     * Shows UpdateCountryFragment. It uses addFragmentToContainer when the back stack already has
     * entries and replaceFragment when the stack is empty.
     */
    @Override
    public void showEmptyState() {
        UpdateCountryFragment updeateCountryFragment = new UpdateCountryFragment();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            addFragmentToContainer(R.id.fl_on_boarding_container, updeateCountryFragment, UpdateCountryFragment.class.getCanonicalName());
        } else {
            replaceFragment(R.id.fl_on_boarding_container, updeateCountryFragment, UpdateCountryFragment.class.getCanonicalName());
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }


    /**
     * Shows ResetPasswordFragment, and a null bundle counts as no reset flag. With back-stack
     * entries the fragment is added on top, unless the bundle carries
     * FORGOT_PASSCODE_RESET_PASSCODE_FLOW true, as the bundle built in showTokenResult's forgot
     * branch does. In that case it always replaces. Example: two back-stack entries with the flag
     * true take the replaceFragment path.
     */
    @Override
    public void navigateToLogin(Bundle bundle) {
        boolean isPasscodeReset = false;
        if (bundle != null) {
            isPasscodeReset = bundle.getBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW", false);
        }
        setAdjustPan();
        ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.newInstance(bundle);
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 && !isPasscodeReset) {
            addFragmentToContainer(R.id.fl_on_boarding_container, resetPasswordFragment, ResetPasswordFragment.class.getCanonicalName());
        } else {
            replaceFragment(R.id.fl_on_boarding_container, resetPasswordFragment, ResetPasswordFragment.class.getCanonicalName());
        }
    }

    /**
     * Shows LoginFragment and always does so by replacement.
     */
    @Override
    public void navigateToHome(Bundle bundle) {
        setAdjustPan();
        replaceFragment(R.id.fl_on_boarding_container, LoginFragment.newInstance(bundle), LoginFragment.class.getCanonicalName());
    }

    /**
     * Marks the user as signed in and removes the user_accepted_tos and user_country_selected
     * flags before opening home.
     */
    @Override
    public void showSkip() {
        Prefs.putBoolean("user_logged_in", true);
        Prefs.remove("user_accepted_tos");
        Prefs.remove("user_country_selected");
        AppRestarter.openHome(this);
    }

    @Override
    public void showTermsScreen(boolean replace) {
        AcceptTermsFragment acceptTermsFragment = new AcceptTermsFragment();
        if (replace) {
            addFragment(R.id.fl_on_boarding_container, acceptTermsFragment, AcceptTermsFragment.class.getCanonicalName(), false);
        } else {
            replaceFragment(R.id.fl_on_boarding_container, acceptTermsFragment, AcceptTermsFragment.class.getCanonicalName());
        }
    }

    @Override
    public void showMessage(String message) {
        showMessage2(message);
    }

    /**
     * Fragments call this with a step number. The presenter alone decides which view callback
     * follows.
     */
    @Override
    public void navigateToStep(int i, Bundle bundle) {
        presenter.onActionRequested(i, bundle);
    }

    /**
     * Routes on the token type. A register result with a password already set goes to
     * LoginFragment through navigateToHome. A register result without one goes to
     * RegistrationFragment with the user profile attached. A forgot result passes step 3 to the
     * presenter, together with the reset flag and the temporary access token. Any other type
     * leaves the current screen as it is.
     */
    @Override
    public void showTokenResult(ValidateTokenResponse result) {
        if (result.getData().getType().equals("register") && result.getData().isIs_password_set()) {
            AppUtils.hideKeyboard(this);
            Bundle bundle = new Bundle();
            bundle.putString("email_id", result.getData().getUser().getEmail());
            navigateToHome(bundle);
        } else if (result.getData().getType().equals("register")) {
            AppUtils.hideKeyboard(this);
            Bundle bundle = new Bundle();
            bundle.putString("email_id", result.getData().getUser().getEmail());
            bundle.putParcelable("profile_info", result.getData().getUser());
            navigateToVerify(bundle);
        } else if (result.getData().getType().equals("forgot")) {
            Bundle bundle = new Bundle();
            bundle.putString("email_id", result.getData().getUser().getEmail());
            bundle.putBoolean("FORGOT_PASSCODE_RESET_PASSCODE_FLOW", true);
            bundle.putString("TEMP_TOKEN", result.getData().getAccess_token());
            navigateToStep(3, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        finishIfLauncherRoot();
        // The presenter is attached even when the activity is already finishing, so onDestroy
        // always has a presenter to check.
        initPresenter();
        if (isFinishing()) return;
        if (savedInstanceState == null) {
            // The first step follows the stored sign-in state; a verification link then replaces it.
            // A re-created screen keeps the step it shows and checks no link again.
            presenter.checkUserState();
            handleVerificationIntent(getIntent());
        }
        // The flag is cleared before the dialog shows, so each time it is set the dialog appears
        // once, and it is shown with cancelAble false.
        if (Prefs.getBoolean("showVersionErrorUpdatedTime")) {
            Prefs.putBoolean("showVersionErrorUpdatedTime", false);
            showVersionErrorDialog(getString(R.string.version_error_title), Prefs.getString("versionerror"), true, false);
        }

    }

    @Override
    protected void onDestroy() {
        if (presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the newest link rather than the
        // launch intent.
        setIntent(intent);
        handleVerificationIntent(intent);
    }

    /**
     * Back handling runs in order. A non-root screen closes with the exit transition. Otherwise
     * the container's current fragment may take over: registration in missing-fields mode, the
     * terms screen and the verification screen all end here. Every other case reaches the checks
     * below.
     */
    @Override
    public void onBackPressed() {
        if (!isTaskRoot()) {
            finish();
            AppUtils.overrideExitTransition(OnBoardingActivity.this);
        } else if (getSupportFragmentManager() != null) {
            setAdjustPan();
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_on_boarding_container);
            if (currentFragment instanceof RegistrationFragment) {
                if (handleRegistrationBack(currentFragment)) return;
            } else if (currentFragment instanceof AcceptTermsFragment || currentFragment instanceof UserCredentialVerificationFragment) {
                handleTermsBack(currentFragment);
                return;
            }
        }

        // While a verification link is being handled, back ends the whole process rather than
        // returning to the previous back-stack entry.
        if (Prefs.getBoolean("is_checking_verification_url")) {
            System.exit(0);
        }
        super.onBackPressed();
    }

    /**
     * Repeat calls reuse the existing presenter and only run prepareView again.
     */
    public void initPresenter() {
        if (presenter == null) {
            presenter = new ValidateTokenPresenter();
            presenter.attachView(this);
        }
        presenter.prepareView();
    }

}
