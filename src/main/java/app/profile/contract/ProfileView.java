package app.profile.contract;

/**
 * The profile screens' view of ProfileCompletionPresenter (profile, cheek-swab, customer details,
 * login and password screens).
 */
public interface ProfileView extends ProfileCompletionView {
}
