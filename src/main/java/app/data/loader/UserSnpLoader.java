/*
 * Loads a user's SNP result for a product, first from the local database and then, when caching is
 * enabled, from the network, and reports each result to an attached UserSnpLoadView. After
 * forwarding a result, onResult starts fetchSnpFromNetwork while cacheEnabled is set and no fetch
 * has run yet. fetchSnpFromNetwork sets fetchedFromNetwork first, so its own result does not
 * trigger another request. saveSnp writes a response back under the same key.
 */
package app.data.loader;

import android.content.Context;

import app.report.view.UserSnpLoadView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;

import io.reactivex.Observable;

import lib.callback.CompletionCallback;
import lib.app.base.callback.DataCallback;

import yml.com.baselibrary.base.BaseLoader;

public final class UserSnpLoader extends BaseLoader<UserSnpResponse> implements DataCallback<UserSnpResponse>, CompletionCallback {

    /**
     * These hold the ids from the last load or fetch. saveSnp and UserSnpPresenter.onError reuse
     * them, so they must be set before either of those runs.
     */
    public Integer productId;
    public Integer snpId;
    private final Orig3nApiService apiClient;
    private Orig3nDatabase database;

    public UserSnpLoader(Context context) {
        apiClient = new Orig3nApiService();
        database = Orig3nDatabase.getInstance(context);
    }

    private UserSnpLoadView getView() {
        return (UserSnpLoadView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    public void loadSnp(boolean cached, Integer productId, Integer snpId) {

        this.snpId = snpId;
        this.productId = productId;

        this.cacheEnabled = cached;

        loadSnpFromDb(productId, snpId);
    }

    public void fetchSnpFromNetwork(Integer productId, Integer snpId) {
        fetchedFromNetwork = true;

        this.productId = productId;
        this.snpId = snpId;

        apiClient.getTestResult(snpId, productId)
                .subscribe(responseObserver(this));
    }

    public void loadSnpFromDb(Integer productId, Integer snpId) {

        // The key is snpId + "_" + productId; for example, snpId 12 and productId 5 give "12_5".
        // saveSnp builds the same string, so rows it stores are found here.
        database.userSnpDao().findByProductSnpId(snpId + "_" + productId)
                .compose(getScheduler())
                .subscribe(dbObserver(this));
    }

    /**
     * True only for a cached load that has not yet gone to the network.
     */
    public boolean needsNetworkFetch() {
        return cacheEnabled && !fetchedFromNetwork;
    }

    @Override
    public void onResult(UserSnpResponse data, boolean fromNetwork) {
        if (getView() != null) {
            getView().onUserSnpLoaded(data, fromNetwork);

            if (needsNetworkFetch()) {
                // nothing usable cached yet, so start the view while the network request runs
                if (data == null || data.getSnp() == null || data.getSnp().getVariants().isEmpty()) {
                    getView().startView();
                }

                fetchSnpFromNetwork(productId, snpId);
            }
        }
    }

    public void saveSnp(UserSnpResponse snp) {
        snp.setProductSnpId(snpId + "_" + productId);

        Observable.fromCallable(() -> {
        database.userSnpDao().insert(snp);
        return true;})
            .compose(getTransformer())
            .subscribe(saveObserver(this));
    }

    @Override
    public void onComplete() {

    }
}
