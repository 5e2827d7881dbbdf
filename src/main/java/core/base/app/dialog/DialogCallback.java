package core.base.app.dialog;

import app.listener.ActionCallback;

/**
 * The settings screen's name for the two-button dialog callback {@link ActionCallback}.
 */
public interface DialogCallback extends ActionCallback {
}
