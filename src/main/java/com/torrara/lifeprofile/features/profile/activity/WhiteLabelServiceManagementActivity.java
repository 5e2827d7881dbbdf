/*
 * Hosts a WhiteLabelServiceManagementFragment built from the launching intent's extras, and
 * finishes at once when there are none. It reacts to action codes sent through ActionListener by
 * finishing with a result, going back, or logging an unhandled code.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.os.Bundle;

import app.util.AppUtils;
import lib.ui.base.listener.ActionListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.profile.fragments.WhiteLabelServiceManagementFragment;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

public final class WhiteLabelServiceManagementActivity extends Orig3nBaseActivity implements ActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        addInitialFragment();
    }

    private void addInitialFragment() {
        // The extras become the fragment's arguments through newInstance, so the fragment is only
        // added when they exist; otherwise the activity finishes straight away.
        if (getIntent() != null && getIntent().getExtras() != null) {
            addFragment(
                    R.id.fl_container,
                    WhiteLabelServiceManagementFragment.newInstance(getIntent().getExtras()),
                    WhiteLabelServiceManagementFragment.class.getSimpleName(),
                    false
            );
        } else {
            finish();
        }
    }

    @Override
    public void onActionRequested(int action, Bundle bundle) {
        // Action 35 ends the activity with RESULT_OK for its caller, action 6 is handled as a back
        // press, and any other code is only logged.
        if (action == 35) {
            setResult(RESULT_OK);
            finish();
        } else if (action == 6) {
            onBackPressed();
        } else {
            AppUtils.logCrashlyticsCase(
                    EditProfileActivity.class.getSimpleName(),
                    action,
                    "onActionRequested",
                    getString(R.string.case_perform_err)
            );
        }
    }
}
