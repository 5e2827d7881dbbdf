package app.registration.presenter;

import android.content.Context;

import app.auth.view.CountryListView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.ApiService;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import e.a.l_2;

import java.util.List;
import java.util.concurrent.Callable;

import library.base.rx.callback.CompletionCallback;
import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.BasePresenter;

/**
 * Presenter that loads countries from the network or the local database and can cache the fetched
 * list.
 */
public final class CountryListPresenter extends BasePresenter<List<Country>> implements ResponseCallback<List<Country>>, CompletionCallback {

    private final ApiService apiClient = new ApiService();
    private Orig3nDatabase database;
    // When set, the next fetched list is filtered before it reaches the view
    private boolean pendingCountryFetch;

    public CountryListPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    /**
     * Passing true makes the next network result go through filtering before the view sees it.
     */
    public void loadCountries(boolean isPendingCountryFetch) {
        pendingCountryFetch = isPendingCountryFetch;
        apiClient.getCountries().b(singleObserver(this));
    }

    public void loadCachedCountries() {
        database.countryDao().getCountries().d(applySchedulers()).b(maybeObserver(this));
    }

    private CountryListView getView() {
        return (CountryListView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onSuccess(List<Country> response, boolean fromCache) {
        // The flag is cleared before filtering, because the filtered list comes back into this
        // same method and must then go to the view.
        if (pendingCountryFetch) {
            pendingCountryFetch = false;
            filterEnabledProducts(response);
        } else {
            if (getView() != null) {
                getView().showCountries(response, fromCache);
            }
        }
    }

    /**
     * Caching needs no follow-up, so completion is ignored.
     */
    @Override
    public void onComplete() {}

    /**
     * Inserts the list into the local database off the calling thread; callers decide when to
     * cache.
     */
    public void cacheCountries(List<Country> response) {
        Callable<Boolean> callable = () -> {
            database.countryDao().insertCountries(response);
            return true;
        };

        l_2.fromCallable(callable).compose(applyObservableSchedulers()).subscribe(completionObserver(this));
    }

    /**
     * Keeps only countries with the product enabled; an empty input gives an empty list, which
     * still reaches the view.
     */
    private void filterEnabledProducts(List<Country> response) {
        l_2.just(response)
                .flatMap(l_2::fromIterable)
                .flatMap(l_2::just)
                .filter(Country::isProductEnabled)
                .toList()
                .d(applySchedulers()).b(singleObserver(this));
    }
}
