/*
 * Loads organization lists from the API or the local database and reports them to a listener cast
 * to OrganizationView. loadOrganizations picks the source. API results arrive in onResponse and go
 * to onOrganizationListLoaded with their fromNetwork flag. Database results go straight to
 * showSharedOrganizations. updateShareStatus posts a share-status change and notifies the view. It
 * can show the returned list, and it writes that list to the database through saveOrganizations.
 */
package app.whitelabel.interactor;

import android.content.Context;

import app.util.NetworkUtils;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.network.response.whitelabel.OrganizationListResponseBody;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.whitelabel.contract.OrganizationView;

import lib.callback.CompletionCallback;
import lib.network.base.callback.ResponseCallback;

import yml.com.baselibrary.base.BaseInteractor;

public final class OrganizationInteractor extends BaseInteractor<OrganizationListResponseBody>
        implements ResponseCallback<OrganizationListResponseBody>, CompletionCallback {

    private final Orig3nApiService api = new Orig3nApiService();
    Context context;
    private Orig3nDatabase database;
    /**
     * The caller sets this before loading; it is read only by fetchOrganizations.
     */
    public boolean forceRefresh;

    public OrganizationInteractor(Context context) {
        this.context = context;
        database = Orig3nDatabase.getInstance(context);
    }

    private OrganizationView view() {
        return (OrganizationView) getListener();
    }

    @Override
    public void onError(Throwable throwable) {
        if (view() != null) view().onError(throwable);
    }

    public void fetchOrganizations() {
        // A forced refresh first lets the view show its loading state; the same request then runs
        // either way.
        if (forceRefresh) {
            view().startView();
        }

        api.getWhiteLabelService().subscribe(createObserver(this));

    }

    public void loadFromDatabase() {
        // The DAO result is copied into an ArrayList, run on the database schedulers and answered
        // by its own callback, so it skips onResponse and never reaches onOrganizationListLoaded.
        database.organizationDao().getAll().map(ArrayList::new).compose(applyDatabaseSchedulers()).subscribe(createObserver(new ResponseCallback<ArrayList<Organization>>() {
            @Override
            public void onResponse(ArrayList<Organization> response, boolean fromApi) {
                if (view() != null) view().showSharedOrganizations(response);
            }

            @Override
            public void onError(Throwable throwable) {
                if (view() != null) view().onError(throwable);
            }
        }));
    }

    public void fetchProductPage(int productId) {
        // This shares the callback with the full list, so a product's organizations arrive through
        // onResponse exactly like fetchOrganizations results.
        api.getWhiteLabelServiceByProduct(productId).subscribe(createObserver(this));
    }

    public void loadOrganizations(boolean fromCache) {
        // With the network up and fromCache false the API is asked; with fromCache true, or with
        // no network at all, the database is read instead.
        if (NetworkUtils.isNetworkAvailable(context) && !fromCache) {
            fetchOrganizations();
        } else {
            loadFromDatabase();
        }
    }

    @Override
    public void onResponse(OrganizationListResponseBody body, boolean fromNetwork) {
        if (view() != null) view().onOrganizationListLoaded(body, fromNetwork);
    }

    public void saveOrganizations(List<Organization> data) {
        // The insert is wrapped in a callable so it runs on the schedulers from applySchedulers
        // rather than on the caller's thread; its completion reaches onComplete.
        Observable.fromCallable(() -> {
            database.organizationDao().insertAll(data);
            return Boolean.TRUE;
        }).compose(applySchedulers()).subscribe(createCompletionObserver(this));
    }

    public void updateShareStatus(final boolean needToRefresh, WhiteLabelShareStatusRequest whiteLabelShareStatusRequest) {
        // Without a connection nothing is sent and the view is told through onError.
        if (NetworkUtils.checkConnection(context, true)) {
            api.updateWhiteLabelShareStatus(whiteLabelShareStatusRequest).subscribe(createObserver(new ResponseCallback<OrganizationListResponseBody>() {
                @Override
                public void onResponse(OrganizationListResponseBody response, boolean fromNetwork) {
                    // The view hears of the update on every successful response, before and
                    // regardless of the data checks below.
                    if (view() != null) view().onShareStatusUpdated();
                    // Data is only handled when it came from the network and is non-null.
                    // needToRefresh also shows it, but only when non-empty, while even an empty
                    // list is still passed to saveOrganizations.
                    if (fromNetwork && response.getData() != null) {
                        if (needToRefresh) {
                            if (view() != null && response.getData().size() > 0) {
                                view().showOrganizations(response.getData());
                            }
                        }
                        saveOrganizations(response.getData());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (view() != null) view().onError(throwable);
                }
            }));
        } else {
            onError(new IOException("No network connection"));
        }
    }

    @Override
    public void onComplete() {

    }
}
