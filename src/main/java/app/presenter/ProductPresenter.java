/*
 * Loads the product list either from the web service or from the local database for an attached
 * ProductListView, and replaces the stored products on request. load sets the inherited
 * fetchRemote flag and picks a path. Both paths deliver to onDataLoaded, which shows the list when
 * it is non-empty or remote. After a non-remote load with a refresh requested, it starts the
 * network fetch.
 */
package app.presenter;

import android.content.Context;

import app.view.ProductListView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.dashboard.Product;

import io.reactivex.Observable;

import java.util.List;

import lib.callback.CompletionCallback;
import lib.callback.DataCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class ProductPresenter extends BasePresenter<List<Product>> implements DataCallback<List<Product>>, CompletionCallback {

    private final Orig3nApiService api = new Orig3nApiService();
    private Orig3nDatabase database;

    public ProductPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    private ProductListView getView() {
        return (ProductListView) getAttachedView();
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    /**
     * reload is kept in fetchRemote so a cache read can be followed by a network fetch in
     * onDataLoaded.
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
        api.getProducts().subscribe(subscriber(this));
    }

    public void loadFromDatabase() {
        database.productDao().loadAll().compose(databaseTransformer()).subscribe(cacheSubscriber(this));
    }

    @Override
    public void onDataLoaded(final List<Product> products, boolean storedRemote) {
        if (getView() != null) {
            // An empty non-remote list is not shown; a remote list is shown even when empty.
            if (storedRemote || !products.isEmpty()) {
                getView().showProducts(products, storedRemote);
            }
            if (fetchRemote && !storedRemote) {
                // With nothing cached, startView is called before the network fetch begins, so the
                // view is not left without content.
                if (products.isEmpty()) {
                    getView().startView();
                }
                loadFromNetwork();
            }
        }
    }

    public void saveProducts(final List<Product> products) {
        Observable.fromCallable(() -> {
            // Existing rows are deleted before the new list is inserted, so the table ends up
            // holding only the given products; an empty list leaves it empty.
            database.productDao().deleteAll();
            database.productDao().insertAll(products);
            return Boolean.TRUE;
        }).compose(observableTransformer()).subscribe(completionSubscriber(this));
    }

    @Override
    public void onComplete() { }
}
