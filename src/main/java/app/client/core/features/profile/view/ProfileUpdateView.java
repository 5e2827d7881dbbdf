package app.client.core.features.profile.view;

import app.profile.contract.ProfileCompletionView;

/**
 * The sign-in screens' name for the view of ProfileCompletionPresenter: an incomplete profile
 * reaches navigateToHome (the missing-fields step), a complete one navigateToLogin (home).
 */
public interface ProfileUpdateView extends ProfileCompletionView {

    void navigateToHome();

    void navigateToLogin();

    /**
     * Screens implement navigateToHome and navigateToLogin. These two defaults only route the
     * presenter's two outcomes to them.
     */
    @Override
    default void showProfileIncomplete() {
        navigateToHome();
    }

    @Override
    default void launchDashboard() {
        navigateToLogin();
    }
}
