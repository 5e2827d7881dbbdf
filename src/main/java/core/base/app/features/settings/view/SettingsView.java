package core.base.app.features.settings.view;

import app.logout.contract.LogoutResultView;

/**
 * The settings screen's name for LogoutResultView.
 */
public interface SettingsView extends LogoutResultView {
}
