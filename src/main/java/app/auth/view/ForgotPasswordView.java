/*
 * Receives the response of a forgot-password request, besides the inherited LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.login.ForgotPasswordResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface ForgotPasswordView extends LoadingCallback {

    void showForgotPasswordResult(ForgotPasswordResponse response);
}
