/*
 * Presents the genes list, but it only caches data and toggles the empty and loading state.
 * loadGenes with fromCache true marks refreshing and asks the GenesPresenter repository to load;
 * showGenes stores the result through saveGenes, and onGenesSaved then hides loading and calls
 * showEmpty2. handleResult clears refreshing and either reloads or shows the empty state.
 */
package app.ui.presenter;

import android.content.Context;

import app.presenter.GenesPresenter;
import app.util.AppUtils;
import app.view.GeneSnpListView;
import app.view.GenesView;

import com.torrara.lifeprofile.network.response.dashboard.Genes;

import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

public class GenesPresenterImpl extends BasePresenter<GeneSnpListView, List<Genes>> implements GenesView {
    private GenesPresenter repository;
    private boolean refreshing;

    public GenesPresenterImpl(Context context) {
        this.repository = new GenesPresenter(context);
    }

    @Override
    public void showGenes(List<Genes> response, boolean fromCache) {
        if (getView() == null) {
            return;
        }

        if (fromCache) {
            repository.saveGenes(response);
        }
    }

    @Override
    public void onGenesSaved() {
        if (getView() != null) {
            getView().hideLoading();
            getView().showEmpty2();
        }
    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void handleResult(boolean fromCache, boolean forceCall) {
        if (getView() == null) {
            return;
        }

        refreshing = false;
        if (forceCall) {
            loadGenes(fromCache, forceCall);
        } else {
            getView().showEmpty2();
        }
    }

    /**
     * With fromCache false nothing happens and refreshing keeps its current value.
     */
    public void loadGenes(boolean fromCache, boolean refresh) {
        if (fromCache) {
            refreshing = true;
            repository.loadGenes();
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtils.handleError(error, getView());
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
