/*
 * Base fragment that forwards progress, toast and sign-up clean-up calls to a host
 * Orig3nBaseActivity and does nothing when the host is another kind of activity. onAttach copies
 * the base class's listener into three more fields, and onDetach clears them along with
 * stepNavigator, so these fields are usable only while the fragment is attached.
 */
package com.torrara.lifeprofile.support;

import android.content.Context;
import android.widget.Toast;

import lib.app.activity.callback.FragmentCallback;
import local.app.flow.navigation.StepNavigator;

import yml.com.baselibrary.base.BaseFragment;
import yml.com.baselibrary.base.BaseView;

/**
 * Base of the app's fragments. The host's progress dialog is shown by showProgress and closed by
 * hideProgress, retryAction or hideError; the host itself is reached as listener or under the
 * other names the screens use.
 */
public abstract class Orig3nBaseFragment extends BaseFragment {

    protected FragmentCallback fragmentListener;
    protected FragmentCallback mFragmentInteractionListener;
    protected FragmentCallback navigationListener;
    /**
     * Null when the host activity is not a StepNavigator.
     */
    protected StepNavigator stepNavigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three fields hold the same object as listener, as the base class set it during
        // super.onAttach.
        fragmentListener = listener;
        mFragmentInteractionListener = listener;
        navigationListener = listener;
        stepNavigator = getActivity() instanceof StepNavigator ? (StepNavigator) getActivity() : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        mFragmentInteractionListener = null;
        navigationListener = null;
        stepNavigator = null;
    }

    /**
     * Returns null when the fragment is detached or the host is not an Orig3nBaseActivity, which
     * every caller checks for.
     */
    private Orig3nBaseActivity host() {
        return getActivity() instanceof Orig3nBaseActivity ? (Orig3nBaseActivity) getActivity() : null;
    }

    public void showProgress() {
        if (host() != null) {
            host().showProgressDialog();
        }
    }

    public void hideProgress() {
        if (host() != null) {
            host().cancelProgressDialog();
        }
    }

    public void showProgressDialog() {
        showProgress();
    }

    /**
     * Goes to the host directly rather than through hideProgress, so a subclass override of
     * hideProgress leaves this method, hideLoading, retryAction and hideError unchanged.
     */
    public void hideProgressDialog() {
        if (host() != null) {
            host().cancelProgressDialog();
        }
    }

    public void hideLoading() {
        hideProgressDialog();
    }

    public void retryAction() {
        hideProgressDialog();
    }

    public void hideError() {
        hideProgressDialog();
    }

    public void hideEmpty() {
    }

    public void showEmpty() {
    }

    public void dismissRefresh() {
    }

    /**
     * A server answer with an error status: the screens show their server-error message in
     * showNetworkError.
     */
    public void showErrorCode(int code, String msg) {
        // Only a fragment that itself implements BaseView reacts; other fragments ignore the
        // error.
        if (this instanceof BaseView) {
            ((BaseView) this).showNetworkError();
        }
    }

    public void clearVerifiedUser() {
        if (host() != null) {
            host().clearVerifiedUser();
        }
    }

    public void showShortToast(String message) {
        // getContext is null once the fragment is detached, so a late toast is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLongToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
