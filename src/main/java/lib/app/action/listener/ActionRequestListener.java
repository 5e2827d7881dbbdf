package lib.app.action.listener;

import lib.app.activity.callback.FragmentCallback;

/**
 * A host activity that handles its fragments' actions in onActionRequested.
 */
public interface ActionRequestListener extends FragmentCallback {
}
