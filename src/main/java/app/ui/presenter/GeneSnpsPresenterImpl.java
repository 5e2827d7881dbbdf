/*
 * Loads gene SNP entries through a GeneSnpPresenter repository and shows them sorted. prepareView
 * registers this object as the repository's listener, refresh asks the repository to load while a
 * view is attached, and showGeneSnps sorts the results and forwards them; errors go to
 * AppUtils.handleError.
 */
package app.ui.presenter;

import android.content.Context;

import app.view.GeneSnpListView;
import app.view.GeneSnpView;
import app.presenter.GeneSnpPresenter;
import app.util.AppUtils;

import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yml.com.baselibrary.base.BasePresenter;

public final class GeneSnpsPresenterImpl extends BasePresenter<GeneSnpListView, List<GeneSNPs>> implements GeneSnpView {
    private GeneSnpPresenter repository;
    /**
     * Genes with a non-empty product list come first, then names compare ignoring case: an "abc"
     * without products follows an "XYZ" with products, while two genes that both have products
     * order "abc" before "XYZ".
     */
    private final Comparator<GeneSNPs> sorter = (l, r) -> {
        if (!l.getProductList().isEmpty() && r.getProductList().isEmpty()) {
            return -1;
        }

        if (l.getProductList().isEmpty() && !r.getProductList().isEmpty()) {
            return 1;
        }

        return l.getGeneName().compareToIgnoreCase(r.getGeneName());
    };

    public GeneSnpsPresenterImpl(Context context) {
        this.repository = new GeneSnpPresenter(context);
    }

    @Override
    public void showGeneSnps(List<GeneSNPs> response) {
        if (getView() != null) {
            Collections.sort(response, sorter);
            getView().showGeneSnpList(response);
        }

    }

    @Override
    public void prepareView() {
        setModelAndListener(repository, this);
    }

    public void refresh() {
        if (getView() != null) {
            repository.loadGeneSnps();
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtils.handleError(error, getView());
    }
}
