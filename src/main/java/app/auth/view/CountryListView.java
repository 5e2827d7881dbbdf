/*
 * Receives a country list together with a flag telling the screen whether a retry is possible.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

import yml.com.baselibrary.base.LoadingCallback;

public interface CountryListView extends LoadingCallback {

    void showCountries(List<Country> response, boolean canRetry);
}
