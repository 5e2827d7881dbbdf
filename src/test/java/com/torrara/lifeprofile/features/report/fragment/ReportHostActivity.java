package com.torrara.lifeprofile.features.report.fragment;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lib.app.activity.callback.FragmentCallback;

/** Hosts report screens for the tests and records the actions they ask the host for. */
public class ReportHostActivity extends Orig3nBaseActivity implements FragmentCallback {
    final List<Pair<Integer, Bundle>> actions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActionRequested(int action, Bundle bundle) {
        actions.add(Pair.create(action, bundle));
    }
}
