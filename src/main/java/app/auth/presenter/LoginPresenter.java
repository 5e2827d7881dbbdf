/*
 * Logs a user in and routes the result to a RegistrationView. login checks the email, fetches a
 * Firebase instance token, then sends a LoginRequest through the repository. showLoginResult
 * stores the terms, country, token and compliance flags in Prefs, then either reports the country
 * code or calls navigateAfterLogin. validateLoginFields checks the email and password fields as
 * they are edited.
 */
package app.auth.presenter;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.auth.view.LoginView;
import app.auth.view.RegistrationView;
import app.util.AppUtils;
import app.util.Prefs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.response.login.LoginResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class LoginPresenter
        extends BasePresenter<RegistrationView, LoginResponse>
        implements LoginView {

    /**
     * Filled in by the Firebase success callback in login and saved to Prefs in showLoginResult,
     * so it holds the token sent with the latest request.
     */
    private String deviceToken;
    private final app.registration.presenter.LoginPresenter repository = new app.registration.presenter.LoginPresenter();

    @Override
    public void showLoginResult(LoginResponse loginResponse) {
        if (getView() != null) {
            getView().hideLoading();
            final boolean privacyPolicyAccepted = loginResponse.isPrivacyPolicyAccepted();
            // Stored as an int, 1 when the policy was accepted and 0 otherwise;
            // ValidateTokenPresenter reads the same key and also handles -1.
            int status = privacyPolicyAccepted ? 1 : 0;
            Prefs.putInt("user_accepted_tos", status);
            Prefs.putBoolean("user_country_selected", loginResponse.getCountryCode() != null);
            Prefs.putBoolean("fcm_token_updated", true);
            Prefs.putString("server_fcm_token", deviceToken);
            final boolean requiresNyCompliance = loginResponse.isRequiresNYCompliance();
            Prefs.putBoolean("is_ny_compliance_required", requiresNyCompliance);
            // Only an accepted policy combined with required NY compliance stops here. For
            // example, accepted=true and compliance=true give status 1, so the country code is
            // shown instead of navigating.
            if (status != 0 && requiresNyCompliance) {
                getView().showErrorMessage(loginResponse.getCountryCode());
                return;
            }
            navigateAfterLogin(loginResponse.getCountryCode());
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void navigateAfterLogin(String key) {
        // The verified flag is consumed: it is cleared on first read, so the next login takes the
        // else branch. In both branches a non-null country code picks the error call and null
        // picks showSubmitReady.
        if (Prefs.getBoolean("verified")) {
            Prefs.putBoolean("verified", false);
            if (key != null)
                getView().showEmailError();
            else
                getView().showSubmitReady();
        } else if (key != null)
            getView().showTermsError();
        else
            getView().showSubmitReady();
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }

    public void login(String email, String password) {
        // An invalid email returns before the token fetch, so no request is made.
        if (!AppUtils.isValidEmail(email)) {
            if (getView() != null)
                getView().showPasswordError();
            return;
        }

        // No request is sent when the token fetch fails; the failure is reported to the view.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            deviceToken = instanceIdResult.getToken();
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setEmail(email);
            loginRequest.setPassword(password);
            loginRequest.setDeviceToken(deviceToken);
            if (getView() != null)
                getView().showLoading();
            repository.login(loginRequest);
        }).addOnFailureListener(e -> {
            if (getView() != null)
                onError(e);
        });
    }

    /**
     * i == EditorInfo.IME_ACTION_DONE acts as the submit action; any other value only updates the
     * progress state.
     */
    public void validateLoginFields(String emailField, String password1, int i) {
        // Only the first matching branch reports, in this order: empty email, invalid email, then
        // a password present. A valid email with an empty password falls through to
        // updateProgress(false, i).
        if (getView() != null) {
            if (TextUtils.isEmpty(emailField)) {
                getView().showNameError();
            } else if (!TextUtils.isEmpty(emailField) && !AppUtils.isValidEmail(emailField)) {
                getView().showPasswordError();
            } else if (!TextUtils.isEmpty(emailField) && AppUtils.isValidEmail(emailField) && !TextUtils.isEmpty(password1)) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    getView().showPhoneError();
                } else {
                    getView().updateProgress(true, i);
                }
            } else {
                getView().updateProgress(false, i);
            }
        }
    }
}
