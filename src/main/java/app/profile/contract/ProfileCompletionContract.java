package app.profile.contract;

import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.LoadingCallback;

/**
 * What ProfileInteractor hands back to ProfileCompletionPresenter: the loaded profile, with a flag
 * that is true when the profile is to be saved in the local database.
 */
public interface ProfileCompletionContract extends LoadingCallback {

    /**
     * isCachedResult is true only for a network answer fetched with alwaysCache. Database reads
     * pass false.
     */
    void onProfileLoaded(Profile profile, boolean isCachedResult);
}
