package app.profile.contract;

import com.torrara.lifeprofile.network.response.profile.Profile;

import yml.com.baselibrary.base.BaseView;

/**
 * The view of ProfileCompletionPresenter. Screens take the profile under either name: showProfile
 * leads to onProfileLoaded unless a screen overrides it. The sign-in screens that call
 * checkProfileComplete override showProfileIncomplete and launchDashboard. The home screen, which
 * hosts the profile, also answers to hideProgress, hideNetworkError and navigateBack.
 */
public interface ProfileCompletionView extends BaseView {

    /**
     * A screen that overrides showProfile bypasses onProfileLoaded.
     */
    default void showProfile(Profile profile) {
        onProfileLoaded(profile);
    }

    /**
     * All defaults are empty, so a screen overrides only the outcomes it handles and the rest are
     * ignored.
     */
    default void onProfileLoaded(Profile profile) {
    }

    default void showProfileIncomplete() {
    }

    default void launchDashboard() {
    }

    default void hideProgress() {
    }

    default void hideNetworkError() {
    }

    default void navigateBack() {
    }
}
