/*
 * Receives the success body of a registration request, besides the inherited LoadingCallback
 * calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.registration.SuccessResponseBody;

import yml.com.baselibrary.base.LoadingCallback;

public interface SuccessView extends LoadingCallback {

    void showRegistrationSuccess(SuccessResponseBody response);
}
