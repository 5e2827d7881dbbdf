/*
 * Hosts the password-reset screen. On creation it inflates a container layout and adds a
 * ResetPasswordFragment with "isFromSettings" set to true. It then acts as that fragment's
 * ActionListener. Request code 6 is treated as a back press, and every other code is logged as an
 * unhandled case.
 */
package com.torrara.lifeprofile.features.settings.activities;

import android.os.Bundle;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.onboarding.fragment.ResetPasswordFragment;
import com.torrara.lifeprofile.features.onboarding.fragment.UpdateCountryFragment;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

import app.util.AppUtils;
import lib.ui.base.listener.ActionListener;

public final class ResetPasswordActivity extends Orig3nBaseActivity implements ActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_country);

        Bundle args = new Bundle();
        args.putBoolean("isFromSettings", true);
        // The fragment is tagged with UpdateCountryFragment's simple name, not
        // ResetPasswordFragment's, so any lookup by tag must use that name.
        addFragment(R.id.fl_container, ResetPasswordFragment.newInstance(args), UpdateCountryFragment.class.getSimpleName(), false);
    }

    @Override
    public void onActionRequested(int requestCode, Bundle data) {
        // 6 is the toolbar back action
        if (requestCode == 6)
            onBackPressed();
        else
            AppUtils.logUnhandledCase(ResetPasswordActivity.class.getSimpleName(), requestCode, "onActionRequested", getString(R.string.case_perform_err));
    }
}
