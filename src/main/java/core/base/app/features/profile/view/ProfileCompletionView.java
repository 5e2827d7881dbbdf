package core.base.app.features.profile.view;

/**
 * The terms screen's name for the view of ProfileCompletionPresenter: an incomplete profile
 * reaches navigateToHome (the missing-fields step), a complete one navigateToLogin (home).
 */
public interface ProfileCompletionView extends app.profile.contract.ProfileCompletionView {

    void navigateToHome();

    void navigateToLogin();

    @Override
    default void showProfileIncomplete() {
        navigateToHome();
    }

    @Override
    default void launchDashboard() {
        navigateToLogin();
    }
}
