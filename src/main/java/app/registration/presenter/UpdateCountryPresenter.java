/*
 * Sends a country update and, on success, shows the returned Profile and saves it in the local
 * database. The network result arrives in onSuccess, which updates the view first and then starts
 * the insert; onComplete ignores the insert finishing.
 */
package app.registration.presenter;

import android.content.Context;

import app.auth.view.ProfileView;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.updatecountry.UpdateCountryRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import lib.callback.CompletionCallback;
import library.base.rx.callback.ResponseCallback;

import yml.com.baselibrary.base.model.BasePresenter;

public final class UpdateCountryPresenter extends BasePresenter<Profile> implements ResponseCallback<Profile>, CompletionCallback {

    private final Orig3nApiService apiClient = new Orig3nApiService();
    private Orig3nDatabase database;

    public UpdateCountryPresenter(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    /**
     * The request goes out as given; what gets shown and stored afterwards is the Profile the
     * server returns, not the request.
     */
    public void updateCountry(UpdateCountryRequest request) {
        apiClient.updateCountry(request).subscribe(singleObserver(this));
    }

    @Override
    public void onSuccess(Profile profile, boolean fromCache) {
        if (getView() != null) {
            getView().showProfile(profile);

            // The save sits inside the view check, so the profile is stored only when a view is
            // attached, and only after the view has already been updated.
            Callable<Boolean> callable = () -> {
                database.profileDao().insert(profile);
                return true;
            };

            Observable.fromCallable(callable).compose(applyObservableSchedulers()).subscribe(completionObserver(this));
        }
    }

    private ProfileView getView() {
        return (ProfileView) getAttachedView();
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().onError(e);
        }
    }

    @Override
    public void onComplete() {}
}
