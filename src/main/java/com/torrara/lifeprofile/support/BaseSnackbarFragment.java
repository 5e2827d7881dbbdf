package com.torrara.lifeprofile.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtils;

import com.torrara.lifeprofile.R;

/**
 * A tab or page that reports errors in the app's error snackbar. Subclasses build their view in
 * createContentView. As in the toolbar screens, showLoading calls hideProgress to put the
 * progress up, and retryAction takes it down.
 */
public abstract class BaseSnackbarFragment extends Orig3nBaseFragment {

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes straight from createContentView, so subclasses build their layout there
        // and not here.
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void hideProgress() {
        showProgress();
    }

    public void showSnackbar(String message) {
        // A detached fragment has no activity to hold the snackbar, so the message is dropped.
        if (getActivity() != null) {
            AppUtils.showSnackbar(getActivity(), message);
        }
    }

    public void showNoInternetSnackbar() {
        showSnackbar(getString(R.string.internet_error_message));
    }
}
