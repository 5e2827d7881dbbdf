/*
 * Receives the response of a password change, besides the inherited LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.registration.ChangePasswordResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface PasswordChangeView extends LoadingCallback {

    void showPasswordChanged(ChangePasswordResponse response);

}
