/*
 * Screen contract that receives the countries a user may choose from.
 */
package app.auth.view;

import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.List;

import yml.com.baselibrary.base.BaseView;

public interface CountrySelectionView extends BaseView {
    void showCountryChoices(List<Country> response);
}
