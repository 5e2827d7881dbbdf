package lib.ui.base.listener;

import lib.app.activity.callback.FragmentCallback;

/**
 * A host activity that handles its fragments' actions in onActionRequested. Not the confirm/dismiss
 * listener app.ui.listener.ActionListener.
 */
public interface ActionListener extends FragmentCallback {
}
