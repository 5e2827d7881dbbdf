/*
 * Loads countries from the API or the local database, can keep only those with an enabled product,
 * and stores lists locally. Every list, whether from the network or the cache, arrives in
 * onSuccess. There pendingCountryFetch decides whether the list goes straight to the view or first
 * through filterEnabledProducts, whose output comes back into onSuccess with the flag cleared.
 */
package app.registration.presenter;

import android.content.Context;

import app.auth.view.CountryListView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.updatecountry.Country;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import lib.callback.CompletionCallback;
import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class CountryListPresenter extends BasePresenter<List<Country>> implements ResponseCallback<List<Country>>, CompletionCallback {

    private final Orig3nApiService apiClient = new Orig3nApiService();
    private Orig3nDatabase database;
    // When set, the next fetched list is filtered before it reaches the view
    private boolean pendingCountryFetch;

    public CountryListPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    /**
     * Passing true makes the next onSuccess filter its list; because the flag is shared, a cached
     * load that finishes first would be the one filtered.
     */
    public void loadCountries(boolean isPendingCountryFetch) {
        pendingCountryFetch = isPendingCountryFetch;
        apiClient.getCountries().subscribe(singleObserver(this));
    }

    public void loadCachedCountries() {
        database.countryDao().getCountries().compose(applySchedulers()).subscribe(maybeObserver(this));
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
        // The flag is cleared first so that the filtered list, which comes back here, goes to the
        // view. For example, A enabled, B disabled and C enabled give the view A and C; if none is
        // enabled, the view gets an empty list.
        if (pendingCountryFetch) {
            pendingCountryFetch = false;
            filterEnabledProducts(response);
        } else {
            if (getView() != null) {
                getView().showCountries(response, fromCache);
            }
        }
    }

    @Override
    public void onComplete() {}

    /**
     * Wraps insertAll in a Callable so it runs inside the observable chain; onComplete is empty,
     * so the end of the write is not reported.
     */
    public void cacheCountries(List<Country> response) {
        Callable<Boolean> callable = () -> {
            database.countryDao().insertAll(response);
            return true;
        };

        Observable.fromCallable(callable).compose(applyObservableSchedulers()).subscribe(completionObserver(this));
    }

    private void filterEnabledProducts(List<Country> response) {
        // Splits the list into single items, keeps those whose isProductEnabled is true and
        // gathers them into a new list; the flatMap to Observable::just leaves each item as it is.
        Observable.just(response)
                .flatMap(Observable::fromIterable)
                .flatMap(Observable::just)
                .filter(Country::isProductEnabled)
                .toList()
                .compose(applySchedulers()).subscribe(singleObserver(this));
    }
}
