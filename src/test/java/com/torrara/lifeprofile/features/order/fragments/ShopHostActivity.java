package com.torrara.lifeprofile.features.order.fragments;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;

import java.util.ArrayList;
import java.util.List;

import lib.app.activity.callback.FragmentCallback;

/**
 * Hosts one order screen for the tests, as the home screen hosts them, and records the actions the
 * screen asks its host for.
 */
public class ShopHostActivity extends Orig3nBaseActivity implements FragmentCallback {
    final List<Pair<Integer, Bundle>> actions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /** Adds the screen over the previous one, on the back stack, as the home screen does. */
    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onActionRequested(int action, Bundle bundle) {
        actions.add(Pair.create(action, bundle));
    }
}
