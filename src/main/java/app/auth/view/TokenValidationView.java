/*
 * Receives the response of a token validation, besides the inherited LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.registration.ValidateTokenResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface TokenValidationView extends LoadingCallback {
    void showTokenValidation(ValidateTokenResponse responseBody);
}
