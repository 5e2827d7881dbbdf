/*
 * Reads all stored gene SNP records from the local database and passes them, or any error, to an
 * attached GeneSnpView. loadGeneSnps starts the query and the rows return through onDataLoaded,
 * which ignores the remote flag.
 */
package app.presenter;

import android.content.Context;

import app.view.GeneSnpView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPs;

import java.util.List;

import lib.callback.DataCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class GeneSnpPresenter extends BasePresenter<List<GeneSNPs>> implements DataCallback<List<GeneSNPs>> {

    private final Orig3nDatabase database;

    public GeneSnpPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    private GeneSnpView getView() {
        return (GeneSnpView) getAttachedView();
    }

    @Override
    public void onError(Throwable throwable) {
        // With no view attached the error is dropped.
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    public void loadGeneSnps() {
        database.geneSnpsDao().getAll().compose(databaseTransformer()).subscribe(subscriber(this));
    }

    @Override
    public void onDataLoaded(List<GeneSNPs> genes, boolean storedRemote) {
        if (getView() != null) {
            getView().showGeneSnps(genes);
        }
    }
}
