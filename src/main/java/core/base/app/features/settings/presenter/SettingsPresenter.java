package core.base.app.features.settings.presenter;

import app.logout.presenter.LogoutPresenter;

/**
 * The settings screen's name for LogoutPresenter.
 */
public class SettingsPresenter extends LogoutPresenter {
}
