package app.auth.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.auth.view.PasswordChangeView;
import app.auth.view.StatusView;
import app.registration.presenter.ChangePasswordPresenter;
import app.util.AppUtils;
import app.util.Prefs;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torrara.lifeprofile.network.request.registration.ChangePasswordRequest;
import com.torrara.lifeprofile.network.request.registration.ResetPasswordRequest;
import com.torrara.lifeprofile.network.response.registration.ChangePasswordResponse;

import java.util.Objects;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Handles password reset and change: it validates the form, sends requests with the device token
 * and saves login flags when it succeeds.
 */
public final class PasswordPresenter
        extends BasePresenter<StatusView, ChangePasswordResponse>
        implements PasswordChangeView {

    private String deviceToken;
    private ChangePasswordPresenter repository;

    public PasswordPresenter(Context context) {
        this.repository = new ChangePasswordPresenter(context);
    }

    /**
     * Returns true on a mismatch, and the error is shown through hidePermissionDenied.
     */
    private boolean validatePasswordsMatch(String oldPassword, String newPassword) {
        // Check if the two passwords don't match…
        if (!oldPassword.equals(newPassword)) {
            getView().hidePermissionDenied();
            return true;
        }
        return false;
    }

    private boolean validatePresence (String newPassword) {
        // Check if the password is empty or not…
        if (TextUtils.isEmpty(newPassword)) {
            getView().showRetry2();
            return true;
        }
        return false;
    }

    /**
     * Same pattern as registration: at least 8 characters with at least one letter and one digit.
     */
    private boolean isInvalidPassword(String oldPassword) {
        // Check if the password doesn't match the password pattern…
        if (!oldPassword.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$@!%*#?&]{8,}$")) {
            return true;
        }
        return false;
    }

    private boolean validateNewPasswordPresent(String oldPassword) {
        // Check if the password is empty or not…
        if (TextUtils.isEmpty(oldPassword)) {
            getView().hideRetry();
            return true;
        }
        return false;
    }

    private boolean validateEmailPresent(String oldEmail) {
        // Check if the field is empty or not…
        if (TextUtils.isEmpty(oldEmail)) {
            getView().showError2();
            return true;
        }
        return false;
    }

    @Override
    public void showPasswordChanged(ChangePasswordResponse changePasswordResponse) {
        if (getView() != null) {
            getView().hideLoading();
            // Writes the same Prefs keys as login, so the stored session state is the same after
            // either path.
            Prefs.putBoolean("fcm_token_updated", true);
            Prefs.putString("server_fcm_token", deviceToken);
            final boolean privacyPolicyAccepted = changePasswordResponse.isPrivacyPolicyAccepted();
            int status = privacyPolicyAccepted ? 1 : 0;
            Prefs.putInt("user_accepted_tos", status);
            final boolean requiresNyCompliance = changePasswordResponse.isRequiresNYCompliance();
            Prefs.putBoolean("is_ny_compliance_required", requiresNyCompliance);
            if (status != 0 && requiresNyCompliance) {
                getView().showNoInternet();
                return;
            }
            getView().showEmptyList();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    /**
     * The callback runs asynchronously, and requireNonNull throws if Firebase returns a null
     * token. send runs once the token is stored; a failed fetch goes to onError.
     */
    public void loadDeviceToken(Runnable send) {
        FirebaseInstanceId
                .getInstance()
                .getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    deviceToken = Objects.requireNonNull(instanceIdResult.getToken());
                    send.run();
                })
                .addOnFailureListener(this::onError);
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.handleError(t, getView());
    }

    public void submitEmailPassword(String email, String password) {
        if (getView() != null) {
            getView().showLoading();
            repository.changePassword(email, password);
        }
    }

    public void resetPassword(String email, String oldPassword, String newPassword) {
        if (getView() != null) {
            getView().showLoading();
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
            resetPasswordRequest.setOldPassword(oldPassword);
            resetPasswordRequest.setPassword(newPassword);
            resetPasswordRequest.setEmail(email);
            // The token fetch is asynchronous, so the request is sent once it completes.
            loadDeviceToken(() -> {
                resetPasswordRequest.setDeviceToken(deviceToken);
                repository.resetPassword(resetPasswordRequest);
            });
        }
    }

    public void changePassword(String email, String token, String newPassword) {
        if (getView() != null) {
            getView().showLoading();
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
            changePasswordRequest.setToken(token);
            changePasswordRequest.setPassword(newPassword);
            changePasswordRequest.setEmail(email);
            loadDeviceToken(() -> {
                changePasswordRequest.setDeviceToken(deviceToken);
                repository.submitChangePassword(changePasswordRequest);
            });
        }
    }

    /**
     * Stops at the first failing check; the view shows errors only when actionId is
     * EditorInfo.IME_ACTION_DONE.
     */
    public void validatePasswordForm(boolean isEmailToken, String email, String oldPassword, String newPassword, int actionId) {
        if (getView() == null)
            return;

        // Check if the first field is empty or not…
        if (validateEmailPresent(email))
            return;

        // Check if the first field matches the password pattern or not…
        if (isInvalidPassword(email) && isEmailToken) {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                getView().showPermissionDenied();
            return;
        }

        // Check if the old password is empty or not…
        if (validateNewPasswordPresent(oldPassword))
            return;

        // Check if the old password matches the password pattern or not…
        if (isInvalidPassword(oldPassword)) {
            if (actionId == EditorInfo.IME_ACTION_DONE)
                getView().showSuccess();
            return;
        }

        // Check if the old password is empty or not…
        if (validatePresence(oldPassword))
            return;

        // Check if the old and new password don't match…
        if (validatePasswordsMatch(oldPassword, newPassword))
            return;

        if(actionId == EditorInfo.IME_ACTION_DONE)
            getView().showPhoneError();
        else
            getView().hideSuccess();
    }
}
