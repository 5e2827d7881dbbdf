package app.profile.contract;

/**
 * The profile screens' view of ProfileCompletionPresenter (profile, cheek-swab, customer details,
 * login and password screens). The profile screen also answers to the cancel and dismiss of its
 * dialogs.
 */
public interface ProfileView extends ProfileCompletionView {

    /**
     * Screens without these dialogs need not implement either method.
     */
    default void onCancel() {
    }

    default void onDismiss() {
    }
}
