/*
 * Loads the country list through a repository and hands it to a CountrySelectionView sorted by
 * name, ignoring case. prepareView links the repository's callbacks to this presenter.
 * loadCountries records whether a spinner was shown so that showCountries knows to hide it.
 * reloadCountries asks only for the cached list and shows no spinner.
 */
package app.auth.presenter;

import android.content.Context;

import app.auth.view.CountrySelectionView;
import app.auth.view.CountryListView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.updatecountry.Country;

import java.util.Collections;
import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

public class CountryListPresenter
        extends BasePresenter<CountrySelectionView, List<Country>>
        implements CountryListView {

    /**
     * Set by loadCountries and read in showCountries. reloadCountries leaves it unchanged, so
     * after a reload the loading is hidden only if the last loadCountries call showed it.
     */
    private boolean showProgress;
    private app.registration.presenter.CountryListPresenter repository;

    public CountryListPresenter(Context context) {
        this.repository = new app.registration.presenter.CountryListPresenter(context);
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void loadCountries(boolean showCache, boolean showProgress) {
        if (getView() != null) {
            this.showProgress = showProgress;
            if (showProgress)
                getView().showLoading();
            repository.loadCountries(showCache);
        }
    }

    @Override
    public void onError(Throwable Throwable) {
        AppUtils.handleError(Throwable, getView());
    }

    public void reloadCountries() {
        if (getView() != null)
            repository.loadCachedCountries();
    }

    @Override
    public void showCountries(List<Country> countries, boolean isCache) {
        if (getView() != null) {
            if (showProgress)
                getView().hideLoading();
            // Sort the countries in alphabetical order…
            Collections.sort(countries, (o1, o2) -> o1.getCountryName().compareToIgnoreCase(o2.getCountryName()));

            getView().showCountryChoices(countries);
        }
        // With a view attached, the list was sorted in place above, so the sorted order is what
        // gets cached. Without a view it is cached in the order received.
        if (isCache) repository.cacheCountries(countries);
    }
}
