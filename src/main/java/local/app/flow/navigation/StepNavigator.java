package local.app.flow.navigation;

import android.os.Bundle;

import lib.app.activity.callback.FragmentCallback;

/**
 * A host that moves its flow to another step for each action its fragments send.
 */
public interface StepNavigator extends FragmentCallback {

    void navigateToStep(int step, Bundle bundle);

    @Override
    default void onActionRequested(int action, Bundle bundle) {
        navigateToStep(action, bundle);
    }
}
