package lib.app.activity.callback;

import android.os.Bundle;

/**
 * How a fragment asks its host activity for something: an action number and the Bundle the target
 * screen reads. Hosts implement onActionRequested (or the host-side spelling of a sub-interface:
 * StepNavigator, ActivityView, ActionRequestListener, ActionListener); fragments call it under any
 * of the names below, which all lead to onActionRequested.
 */
public interface FragmentCallback {

    /**
     * The only method a host must write. The defaults below just forward, so overriding one of
     * them bypasses onActionRequested for that name.
     */
    void onActionRequested(int action, Bundle bundle);

    default void navigate(int action, Bundle bundle) {
        onActionRequested(action, bundle);
    }

    default void navigateTo(int action, Bundle bundle) {
        onActionRequested(action, bundle);
    }

    default void onFragmentInteraction(int action, Bundle bundle) {
        onActionRequested(action, bundle);
    }

    default void onFragmentAction(int action, Bundle bundle) {
        onActionRequested(action, bundle);
    }

    default void onNavigate(int action, Bundle bundle) {
        onActionRequested(action, bundle);
    }
}
