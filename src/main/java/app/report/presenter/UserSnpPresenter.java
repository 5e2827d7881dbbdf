/*
 * Drives the database-then-network SNP load of UserSnpLoader for a UserSnpView. It receives each
 * result, caches network results back into the database and shows them. onUserSnpLoaded saves
 * before it checks for a view, so network results are cached even when no view is attached.
 */
package app.report.presenter;

import android.content.Context;

import androidx.room.EmptyResultSetException;

import app.data.loader.UserSnpLoader;
import app.report.view.UserSnpLoadView;
import app.report.view.UserSnpView;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.snp.UserSnpResponse;

import yml.com.baselibrary.base.BasePresenter;

public final class UserSnpPresenter extends BasePresenter<UserSnpView, UserSnpResponse> implements UserSnpLoadView {

    private UserSnpLoader loader;

    public UserSnpPresenter(Context context) {
        loader = new UserSnpLoader(context);
    }

    @Override
    public void onUserSnpLoaded(UserSnpResponse snp, boolean fromNetwork) {

        // cache the response in the database
        if (fromNetwork) {
            loader.saveSnp(snp);
        }

        if (getView() != null) {
            getView().hideLoading();
            getView().showUserSnp(snp, fromNetwork);
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(loader, this);
    }

    public void loadSnp(Integer productId, Integer snpId, boolean cacheEnabled) {
        loader.loadSnp(cacheEnabled, productId, snpId);
    }

    @Override
    public void onError(Throwable e) {
        // Room raises EmptyResultSetException when a Single query finds no row. If caching is on
        // and no network fetch has run yet, the presenter fetches using the ids the loader stored;
        // otherwise the view shows its empty state. Other errors go to AppUtils.handleError.
        if (e instanceof EmptyResultSetException && getView() != null) {
            if (loader.needsNetworkFetch()) {

                if (getView() != null) {
                    getView().showLoading();
                    loader.fetchSnpFromNetwork(loader.productId, loader.snpId);
                }

            } else {
                getView().showEmptyState();
            }
        } else {
            AppUtils.handleError(e, getView());
        }
    }
}
