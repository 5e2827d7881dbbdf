/*
 * Reads the profile from either the server or the local database and passes it, with a save flag,
 * to the listener cast to ProfileCompletionContract. saveProfile writes a profile into the
 * database and reports nothing to the listener when the write succeeds.
 */
package app.profile.interactor;

import android.content.Context;

import app.profile.contract.ProfileCompletionContract;

import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.response.profile.Profile;

import io.reactivex.Observable;

import lib.callback.CompletionCallback;
import lib.net.callback.ResultCallback;

import yml.com.baselibrary.base.BaseInteractor;

/**
 * Loads the user's profile from the server (GET customer/profile) or from the local database, and
 * saves it there. A server answer is flagged for saving when the caller asks to always cache it.
 */
public class ProfileInteractor extends BaseInteractor<Profile> implements ResultCallback<Profile>, CompletionCallback {

    private final Orig3nApiService api = new Orig3nApiService();
    private final Orig3nDatabase database;

    public ProfileInteractor(Context context) {
        database = Orig3nDatabase.getInstance(context);
    }

    private ProfileCompletionContract view() {
        return (ProfileCompletionContract) getListener();
    }

    public void fetchProfile(boolean fromNetwork, boolean alwaysCache) {
        // A server answer carries alwaysCache as its save flag, while a database answer always
        // carries false.
        if (fromNetwork) {
            api.getProfile().subscribe(createObserver(this, alwaysCache));
        } else {
            database.profileDao().getProfile().compose(applyDatabaseSchedulers()).subscribe(createObserver(this, false));
        }
    }

    public void saveProfile(Profile profile) {
        // In RxJava 2, fromCallable must emit a non-null value, hence the placeholder TRUE after
        // the insert.
        Observable.fromCallable(() -> {
            database.profileDao().insert(profile);
            return Boolean.TRUE;
        }).compose(applySchedulers()).subscribe(createCompletionObserver(this));
    }

    @Override
    public void onResult(Profile profile, boolean cache) {
        if (view() != null) {
            view().onProfileLoaded(profile, cache);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (view() != null) {
            view().onError(throwable);
        }
    }

    /**
     * A finished save is not reported to the listener.
     */
    @Override
    public void onComplete() {
    }
}
