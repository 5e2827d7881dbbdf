package app.client.core.features.onboarding.view;

import app.auth.view.NavigationView2;

/**
 * The e-mail step's name for the view of EmailCheckPresenter: an address with no account reaches
 * showRegisterPrompt.
 */
public interface EmailVerificationView extends NavigationView2 {

    void showRegisterPrompt();

    /**
     * EmailCheckPresenter calls navigateBack2 when the address has no account. Screens implement
     * showRegisterPrompt and leave this default in place.
     */
    @Override
    default void navigateBack2() {
        showRegisterPrompt();
    }
}
