/*
 * Receives the login response, besides the calls inherited from LoadingCallback.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.login.LoginResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface LoginView extends LoadingCallback {

    void showLoginResult(LoginResponse response);
}
