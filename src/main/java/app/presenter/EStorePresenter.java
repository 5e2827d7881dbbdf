/*
 * Loads e-store details either from the web service or from the local database, hands them to an
 * attached EStoreView, and writes a list back into the database on request. load records whether a
 * remote refresh is wanted and then starts one of two paths. Both paths end in onDataLoaded, which
 * shows the list when it is non-empty or remote. When the refresh flag is set and the data is not
 * remote, onDataLoaded also starts the network path. Every view call is guarded because no view
 * may be attached.
 */
package app.presenter;

import android.content.Context;

import app.view.EStoreView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;

import io.reactivex.Observable;

import java.util.List;

import lib.callback.CompletionCallback;
import lib.callback.DataCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class EStorePresenter extends BasePresenter<List<EStoreDetail>> implements DataCallback<List<EStoreDetail>>, CompletionCallback {

    private final Orig3nApiService api = new Orig3nApiService();
    private Orig3nDatabase database;

    public EStorePresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    private EStoreView getView() {
        return (EStoreView) getAttachedView();
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure the view is still asked to load all products before the error is reported to
        // it.
        if (getView() != null) {
            getView().getAllProducts();
            getView().onError(throwable);
        }
    }

    /**
     * reload is kept in the inherited fetchRemote flag so onDataLoaded can chain a network fetch
     * after a cache read; with loadNetwork true the database read is skipped entirely.
     */
    public void load(boolean reload, boolean loadNetwork) {
        fetchRemote = reload;
        if (loadNetwork) {
            loadFromNetwork();
        } else {
            loadFromDatabase();
        }
    }

    public void loadFromNetwork() {
        api.getEStoreDetail().subscribe(subscriber(this));
    }

    public void loadFromDatabase() {
        database.eStoreDetailDao().getEStoreDetail().compose(databaseTransformer()).subscribe(cacheSubscriber(this));
    }

    @Override
    public void onDataLoaded(final List<EStoreDetail> stores, boolean storedRemote) {
        if (getView() != null) {
            // An empty non-remote list is not shown, so the view keeps what it has until the
            // network answer arrives; a remote list is shown even when empty.
            if (storedRemote || !stores.isEmpty()) {
                getView().showEStores(stores, storedRemote);
                getView().getAllProducts();
            }
            // Example: load(true, false) reads the cache, shows it if non-empty, then starts one
            // network fetch.
            if (fetchRemote && !storedRemote) {
                loadFromNetwork();
            }
        }
    }

    public void saveEStores(final List<EStoreDetail> stores) {
        // The insert sits inside fromCallable, so it runs only when the composed observable is
        // subscribed, not at the moment saveEStores is called.
        Observable.fromCallable(() -> {
            database.eStoreDetailDao().insertAll(stores);
            return Boolean.TRUE;
        }).compose(observableTransformer()).subscribe(completionSubscriber(this));
    }

    @Override
    public void onComplete() {}
}
