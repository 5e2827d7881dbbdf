/*
 * Screen contract whose one call hides the country list.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface CountryLoadView extends BaseView {

    void hideCountryList();

}
