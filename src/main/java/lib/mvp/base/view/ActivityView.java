package lib.mvp.base.view;

import android.os.Bundle;

import lib.app.activity.callback.FragmentCallback;

/**
 * A host activity that passes its fragments' actions on in handleAction.
 */
public interface ActivityView extends FragmentCallback {

    void handleAction(int action, Bundle bundle);

    @Override
    default void onActionRequested(int action, Bundle bundle) {
        handleAction(action, bundle);
    }
}
