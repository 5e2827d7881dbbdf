/*
 * Receives the response carrying the user's country, besides the inherited LoadingCallback calls.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.registration.GetUserCountryResponse;

import yml.com.baselibrary.base.LoadingCallback;

public interface UserCountryView extends LoadingCallback {

    void showUserCountry(GetUserCountryResponse response);

}
