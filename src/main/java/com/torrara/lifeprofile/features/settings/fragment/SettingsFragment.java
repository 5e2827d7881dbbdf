/*
 * Settings screen. It inflates fragment_settings with ButterKnife, and in initViews it creates and
 * attaches a SettingsPresenter, sets icons and version text, builds a clickable address link and
 * sets up the fingerprint switch. Reset password, terms, privacy policy and toolbar back are
 * forwarded to the hosting listener as request codes 3, 22 (with a URL and title bundle), 22 and
 * 6. Logout goes through the presenter, whose onLogoutComplete callback clears the session, opens
 * the login screen and finishes the activity. The fingerprint switch reads and writes the
 * "finger_print_unlock_available" preference.
 */
package com.torrara.lifeprofile.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import core.base.app.dialog.DialogCallback;
import core.base.app.features.settings.presenter.SettingsPresenter;
import core.base.app.features.settings.view.SettingsView;
import app.util.AppUtils;
import core.base.app.utils.NavigationUtils;
import app.util.NetworkUtils;
import core.base.app.utils.PreferenceUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.settings.LogoutResponse;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nBaseActivity;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

public final class SettingsFragment extends Orig3nToolbarFragment implements SettingsView {
    @BindView(R.id.cv_resetpassword)
    CardView mCvResetpassword;
    @BindView(R.id.tv_reset_password)
    CustomTextView mTvResetPassword;
    @BindView(R.id.tv_terms_of_services)
    CustomTextView mTvTermsOfServices;
    @BindView(R.id.tv_privacy_policy)
    CustomTextView mTvPrivacyPolicy;
    @BindView(R.id.tv_version)
    CustomTextView mTvVersion;
    @BindView(R.id.tv_logout)
    CustomTextView mTvLogout;
    @BindView(R.id.tv_address)
    CustomTextView mTvAddress;
    @BindView(R.id.sc_enable_fingerprint)
    SwitchCompat mScEnableFingerPrint;
    @BindView(R.id.cv_fingerprint)
    CardView mCvFingerPrint;
    @BindView(R.id.tv_fingerprint_title)
    CustomTextView mTvFingerPrintTitle;
    @BindView(R.id.tv_fingerprint)
    CustomTextView mTvFingerPrint;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_toolbar_back)
    ImageView iVToolbarBack;
    @BindView(R.id.iv_more_option_1)
    ImageView iVImageMoreOption1;
    /**
     * Created and attached in initViews and detached in onDestroyView. onDestroyView dereferences
     * it without a null check, so initViews must have run before the view is destroyed.
     */
    private SettingsPresenter presenter;
    private Unbinder unbinder;

    /**
     * The presenter's content, network-error and message callbacks all delegate to the base
     * fragment's retryAction. The information text is not used here.
     */
    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void showMessage(String information) {
        retryAction();
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Views are unbound first, then the presenter is detached only if it is still attached to this
     * fragment, and the superclass runs last.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        if (presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {

        retryAction();

    }

    /**
     * Logout is requested from the presenter only when NetworkUtils reports a connection;
     * otherwise nothing happens here. The fingerprint dialog's onCancel also calls this method.
     */
    @OnClick
    public void onLogoutClicked() {
        Context context = getContext();
        if (NetworkUtils.isNetworkAvailable(context, true)) {
            presenter.logout();
        }
    }

    /**
     * Sends request 22 with "webUrl" and "title", the same keys WebActivity reads from its extras.
     * Nothing happens without a listener or a connection.
     */
    @OnClick
    public void onPrivacyPolicyClicked() {
        if (listener != null) {
            Context context = getContext();
            if (NetworkUtils.isNetworkAvailable(context, true)) {
                final Bundle args = new Bundle();
                args.putString("webUrl", "https://app.vendor.example/product/privacy-policy/");
                args.putString("title", getString(R.string.privacy_policy));
                listener.onActionRequested(22, args);
            }
        }
    }

    /**
     * Request 3 carries no data, so the host alone decides what to show.
     */
    @OnClick
    public void onResetpasswordClicked() {
        if (listener != null) {
            listener.onActionRequested(3, null);
        }
    }

    @OnClick
    public void onTermsOfServicesClicked() {
        if (listener != null) {
            Context context = getContext();
            if (NetworkUtils.isNetworkAvailable(context, true)) {
                final Bundle args = new Bundle();
                args.putString("webUrl", "https://app.vendor.example/product/apptermsofuse/");
                args.putString("title", getString(R.string.terms_of_service));
                listener.onActionRequested(22, args);
            }
        }
    }

    /**
     * Code 6 is the code ResetPasswordActivity treats as a toolbar back action.
     */
    @OnClick
    public void onToolBarBack() {
        if (listener != null) {
            listener.onActionRequested(6, null);
        }
    }

    /**
     * The response is not read. The session is cleared even when detached, but navigation and
     * finish happen only while an activity is present.
     */
    @Override
    public void onLogoutComplete(LogoutResponse logoutResponse) {
        final Context context = getContext();
        AppUtils.clearSession(context);
        if (getActivity() != null) {
            NavigationUtils.openLoginScreen(getActivity());
            getActivity().finish();
        }
    }

    @Override
    protected void initViews(View view) {

        // A new presenter is created and attached on every initViews call.
        presenter = new SettingsPresenter();
        presenter.attachView(this);

        // The more-option image is given an icon but left invisible.
        iVImageMoreOption1.setVisibility(View.INVISIBLE);
        iVImageMoreOption1.setImageResource(R.drawable.ic_info);

        showCenterTitle(getString(R.string.settings));

        mTvVersion.setText("3.0.1");

        // The arguments are start, top, end and bottom drawables, where 0 means none. The
        // fingerprint row gets only a start icon; the other three rows also get an end arrow.
        mTvFingerPrint.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_grey_fingerprint, 0, 0, 0);
        mTvResetPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_lock, 0, R.drawable.ic_keyboard_arrow_right, 0);
        mTvTermsOfServices.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_terms, 0, R.drawable.ic_keyboard_arrow_right, 0);
        mTvPrivacyPolicy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_privacy_policy, 0, R.drawable.ic_keyboard_arrow_right, 0);

        setupAddressLink();

        // The saved state is applied before the listener is attached, so restoring it does not
        // open the prompt.
        mScEnableFingerPrint.setChecked(PreferenceUtils.getBoolean("finger_print_unlock_available"));
        // The listener fires on programmatic changes as well as taps, including the
        // setChecked(false) in the dialog's onConfirm.
        mScEnableFingerPrint.setOnCheckedChangeListener((compoundButton, b) -> showFingerprintPrompt(b));

        // Only the title and card visibility depend on device support; the switch state is set
        // either way.
        final boolean isFingerPrintSupported = AppUtils.isFingerprintAvailable(view.getContext());
        mTvFingerPrintTitle.setVisibility(isFingerPrintSupported ? View.VISIBLE : View.GONE);
        mCvFingerPrint.setVisibility(isFingerPrintSupported ? View.VISIBLE : View.GONE);
    }

    private void showFingerprintPrompt(boolean isFingerPrintEnabled) {
        if (isFingerPrintEnabled) {
            // Turning the switch on does not write the preference here; the choice is made in the
            // dialog callbacks.
            AppUtils.showConfirmationDialog(getContext(), getString(R.string.enable_fingerprint), getString(R.string.enable_finger_print_message),
                    getString(R.string.accept), getString(R.string.cancel), new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // Unchecking re-enters showFingerprintPrompt with false, which stores
                            // false and clears the verified user.
                            mScEnableFingerPrint.setChecked(false);
                        }

                        @Override
                        public void onCancel() {
                            // Stores true, clears the verified user on the base activity, then
                            // requests logout, which only proceeds if a network is available.
                            PreferenceUtils.putBoolean("finger_print_unlock_available", true);
                            // instanceof is false for a null activity, so the cast is skipped once
                            // the fragment is detached.
                            if (getActivity() instanceof Orig3nBaseActivity)
                                ((Orig3nBaseActivity) getActivity()).clearVerifiedUser();
                            onLogoutClicked();
                        }
                    });
        } else {
            // Turning the switch off stores false and clears the verified user, with no dialog and
            // no logout.
            PreferenceUtils.putBoolean("finger_print_unlock_available", false);
            if (getActivity() instanceof Orig3nBaseActivity)
                ((Orig3nBaseActivity) getActivity()).clearVerifiedUser();
        }
    }

    /**
     * Builds the address text so that its tail, equal in length to seaportdx_address_value, is
     * coloured and opens seaportdx_address_url when tapped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAddressLink() {
        final Context context = getContext();
        SpannableStringBuilder ssb;
        String address = getString(R.string.seaportdx_address);
        String blueUrl = getString(R.string.seaportdx_address_value);
        // This assumes the address ends with the value. For example, an address of length 40 and a
        // value of length 12 give start 28.
        final int start = address.length() - blueUrl.length();
        ssb = AppUtils.getColoredSpannable(context, address, 0, start, R.color.brownish_grey, R.color.colorPrimaryDark);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                NavigationUtils.openUrl(tv.getContext(), getString(R.string.seaportdx_address_url));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // not applied and the colouring from getColoredSpannable stays.
                ds.setUnderlineText(false);
            }
        }, start, address.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpan.
        mTvAddress.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAddress.setText(ssb);
        // Forward touches so the surrounding scroll view still scrolls over the link text
        mTvAddress.setOnTouchListener((v, event) -> {
            mScrollView.onTouchEvent(event);
            // Returning false lets the TextView still handle the event, so the link's click keeps
            // working after the scroll view has seen it.
            return false;
        });
    }
}
