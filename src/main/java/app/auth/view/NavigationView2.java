package app.auth.view;

import yml.com.baselibrary.base.BaseView;

/**
 * View controlling navigation state and moving up, back or next.
 */
public interface NavigationView2 extends BaseView {

    void setNavigationState(boolean enabled, int i);

    void navigateUp();

    void navigateBack2();

    void showPhoneError();

    void navigateNext();

    /**
     * The e-mail check's name for an address with no account; screens implement it as
     * navigateBack2.
     */
    default void navigateToSignUp() {
        navigateBack2();
    }

}
