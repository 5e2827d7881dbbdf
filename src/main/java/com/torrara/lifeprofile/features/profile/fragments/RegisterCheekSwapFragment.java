/*
 * Lets the user type or scan a cheek swab barcode and registers it against the loaded profile.
 * initViews creates and attaches the presenters and reads the profile from the arguments; it
 * fetches the profile only when the arguments lack one. Pressing done, or the keyboard's done
 * action, checks the field and then asks nyCompliancePresenter for a compliance check. The
 * callbacks setVisibility, showOtpSent, showOtpError, showConfirmation and
 * onRegisterWithBarcodeResult can each end in sendRegisterRequest. The profile field feeds both
 * the request and the registered-swab list, and onDestroyView detaches every presenter that
 * initViews attached.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;
import butterknife.Unbinder;

import app.listener.ActionCallback;
import core.shared.app.features.profile.adapter.RegisteredSwabAdapter;
import app.profile.update.ProfileCompletionPresenter;
import app.profile.update.RegisterSamplePresenter;
import app.profile.contract.ProfileView;
import app.profile.contract.RegisterSampleView;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.NYCompliancePresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.view.ConfirmationView;
import app.auth.view.OtpView;
import app.auth.view.VisibilityView;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.google.android.material.snackbar.Snackbar;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.request.registersample.RegisterSampleRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.profile.RegisteredSwab;
import com.torrara.lifeprofile.network.response.registersample.RegisterSampleResponse;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.util.Collections;
import java.util.List;

public final class RegisterCheekSwapFragment extends Orig3nToolbarFragment implements RegisterSampleView, ProfileView, VisibilityView, ConfirmationView, OtpView {

    @BindView(R.id.tv_register_body)
    CustomTextView mTvRegisterBody;

    @BindView(R.id.et_barcode)
    CustomEditText mEtBarcode;

    @BindView(R.id.tv_tap_info)
    CustomTextView mTvTapInfo;

    @BindView(R.id.btn_done)
    CustomTextView mBtnDone;

    @BindView(R.id.cl_main)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.cv_swab_info)
    CardView mCvRegisteredSwabInfo;

    @BindView(R.id.rv_registered_swab)
    RecyclerView mRvRegisteredSwab;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView releases it before detaching the
     * presenters.
     */
    private Unbinder unbinder;
    private RegisterSamplePresenter registerSamplePresenter;
    private Profile profile;
    private Snackbar snackbar;
    /**
     * The two presenter class names differ only in letter case: complianceSubmitPresenter submits
     * the compliance choice in showOtpSent, and nyCompliancePresenter starts the check from
     * onBtnDoneClicked.
     */
    private NyCompliancePresenter complianceSubmitPresenter;
    private NYCompliancePresenter nyCompliancePresenter;
    private ReportPublishedPresenter reportPublishedPresenter;
    /**
     * Set only by onRegisterWithBarcodeResult; when true, onRegisterSuccess adds the returned
     * barcode to the navigation bundle under register_cheek_swab.
     */
    private boolean returnBarcodeOnSuccess;
    /**
     * Created only when the arguments carry no profile, so it can stay null, and onDestroyView
     * checks for that.
     */
    private ProfileCompletionPresenter profileCompletionPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_register_cheek_swap, container, false);
        // Fills the @BindView fields from rootView; they stay null until this runs and are cleared
        // again by unbinder.unbind().
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Does nothing without a context or a connection. Every field except the barcode comes from
     * profile, which is set from the arguments or by showProfile; if neither has happened yet,
     * profile is null and this call does nothing.
     */
    private void sendRegisterRequest(){
        Context ctx = getContext();
        if (ctx != null && profile != null && NetworkUtils.isConnected(ctx, true)) {
            RegisterSampleRequest request = new RegisterSampleRequest();
            request.setBarcode(mEtBarcode.getText().toString());
            request.setMessage("");
            request.setSampleFrom("Android app");
            request.setCountry(String.valueOf(profile.getDeviceCountry()));
            request.setFirstName(profile.getFirstName());
            request.setLastName(profile.getLastName());
            request.setEmail(profile.getEmail());
            // The confirmation field gets the same address as the email field, so the two always
            // match.
            request.setConfirmEmail(profile.getEmail());
            request.setState(profile.getState());
            request.setDateOfBirth(profile.getDateOfBirthEpoch());
            request.setSex(profile.getSex());
            request.setAddressLine1(profile.getAddressLine1());
            request.setCity(profile.getCity());
            request.setPostalCode(profile.getPostalCode());
            request.setPhoneNumber(profile.getPhoneNumber());
            request.setPrivacyPolicyTosAcceptedDate("");
            request.setAddressCountry(profile.getAddressCountry());
            // Only this call sends anything; everything above only fills the request from the
            // barcode field and the profile.
            registerSamplePresenter.registerSample(request);
        }
    }

    @OnEditorAction(R.id.et_barcode)
    boolean onEditorAction(TextView v, int actionId){
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            onBtnDoneClicked(v);
        }
        return false;
    }

    @OnClick(R.id.btn_done)
    public void onBtnDoneClicked(View view) {
        // When offline, nothing below runs and the barcode is left as typed.
        if (NetworkUtils.isConnected(getContext(), true)) {
            // An empty field is marked as an error in place: the error colour, the error hint text
            // and a hidden cursor stay until resetBarcodeHint restores them.
            if (TextUtils.isEmpty(mEtBarcode.getText().toString())) {
                mEtBarcode.setSelected(true);
                mEtBarcode.setHintTextColor(ContextCompat.getColor(view.getContext(), R.color.color_error));
                mEtBarcode.setHint(R.string.err_sample_id_cant_be_null);
                mEtBarcode.setCursorVisible(false);
            } else {
                // A non-empty barcode starts the compliance check instead of registering at once;
                // registration follows from the view callbacks.
                nyCompliancePresenter.requestNYCompliance(null);
            }
        }
    }

    /**
     * Undoes the error state that onBtnDoneClicked sets. Without a context the colour resource
     * cannot be resolved, so Color.DKGRAY is used as the hint colour instead.
     */
    private void resetBarcodeHint() {
        mEtBarcode.setSelected(false);
        mEtBarcode.setCursorVisible(true);
        Context ctx = getContext();
        if(ctx != null) {
            mEtBarcode.setHintTextColor(ContextCompat.getColor(ctx, R.color.charcoal_grey_90));
        } else {
            mEtBarcode.setHintTextColor(Color.DKGRAY);
        }
        mEtBarcode.setHint(R.string.enter_barcode);
    }

    @OnTouch(R.id.et_barcode)
    public boolean onTouch(MotionEvent motionEvent) {
        // Only ACTION_DOWN resets the hint. Returning false leaves the touch to the EditText, so
        // focus and cursor placement still work.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getContext() != null) {
            resetBarcodeHint();
        }
        return false;
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onIvToolbarBackClicked() {
        // If a barcode has been entered, a dialog appears before leaving: its onConfirm goes to
        // destination 6, and its onCancel submits the barcode through onBtnDoneClicked.
        if (null != listener && !TextUtils.isEmpty(mEtBarcode.getText().toString())) {
            AppUtils.showDialogIfActive(getContext(),
                    getString(R.string.app_name_full),
                    getString(R.string.submit_cheek_swab_error, mEtBarcode.getText().toString()),
                    getString(R.string.yes),
                    getString(R.string.no), new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            listener.navigateTo(6, null);
                        }

                        @Override
                        public void onCancel() {
                            // mEtBarcode is passed as the view because onBtnDoneClicked reads the
                            // error colour through view.getContext().
                            onBtnDoneClicked(mEtBarcode);
                        }
                    });
        } else if(null != listener) {
            // With an empty field the fragment leaves without asking.
            listener.navigateTo(6, null);
        }
    }

    @OnClick(R.id.iv_more_option_1)
    public void onScanBarcodeClicked(){
        // Clears any error hint before going to destination 23.
        resetBarcodeHint();
        if(null != listener) {
            listener.navigateTo(23, null);
        }
    }

    /**
     * Puts a barcode result into the field with the cursor after its last character; a null result
     * leaves the field unchanged. Example: 123456789012 is shown, then an info dialog appears and
     * the field is emptied, while 12345678901A or a 13-digit number stays in the field.
     */
    public void handleBarcodeInput(String result) {
        if(result != null) {
            mEtBarcode.setText(result);
            mEtBarcode.setSelection(result.length());
            // a purely numeric 12-digit code is rejected as an invalid sample barcode
            if(result.length() == 12 && result.matches("[0-9]+")){
                AppUtils.showInfoDialog(getContext(), getString(R.string.invalid_barcode));
                mEtBarcode.setText("");
                resetBarcodeHint();
            }
        }
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void showContent() {
        retryAction();
    }

    @Override
    public void showOtpSent() {
        // onConfirm registers the sample directly; onCancel submits compliance with the email
        // stored in Prefs under verified_email_id.
        AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                sendRegisterRequest();
            }

            @Override
            public void onCancel() {
                String verifiedEmail = Prefs.getString("verified_email_id");
                complianceSubmitPresenter.submitCompliance(true, verifiedEmail);
            }
        });
    }

    @Override
    public void showOtpError() {
        sendRegisterRequest();
    }

    @Override
    public void onRegisterSuccess(final RegisterSampleResponse response) {
        // getAuthenticated returns a Boolean that may be null, and null counts as failure, so only
        // an explicit true shows the success dialog.
        if(response.getAuthenticated() != null && response.getAuthenticated()) {
            AppUtils.showDialogIfActive(getContext(), getString(R.string.app_name_full),
                    getString(R.string.txt_reg_sample_success), getString(android.R.string.ok), "", new ActionCallback() {
                @Override
                public void onCancel() {
                    if(null != listener) {
                        // The bundle is never null when passed on; it carries the barcode only
                        // when returnBarcodeOnSuccess was set.
                        Bundle bundle = new Bundle();
                        if (returnBarcodeOnSuccess) {
                            bundle = new Bundle();
                            bundle.putString("register_cheek_swab", response.getBarcode());
                        }
                        listener.navigateTo(6, bundle);
                    }
                }

                @Override
                public void onConfirm() {
                }
            });
        } else {
            // On failure the server message goes into the snackbar made in initViews, or a generic
            // error text when that message is null.
            AppUtils.setSnackbarMessage(snackbar, null != response.getMessage()? response.getMessage() : getString(R.string.err_something_went_wrong));
        }

    }

    @Override
    public void onReportUnavailable() {

    }

    @Override
    public void setVisibility(boolean hasCompliance) {
        // If compliance is on record, the report-published check runs; if not, the sample is
        // registered at once.
        if (hasCompliance) {
            reportPublishedPresenter.checkReportPublished();
        } else {
            sendRegisterRequest();
        }
    }

    @Override
    public void onRegisterSkipped() {

    }

    @Override
    public void onRegisterWithBarcodeResult() {
        // Set before sending, so the flag is already true when onRegisterSuccess handles the
        // response.
        returnBarcodeOnSuccess = true;
        sendRegisterRequest();
    }

    @Override
    public void showConfirmation() {
        sendRegisterRequest();
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager mLayoutManager;

        mLayoutManager = new LinearLayoutManager(view.getContext());
        mRvRegisteredSwab.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(), mLayoutManager.getOrientation());
        mRvRegisteredSwab.addItemDecoration(dividerItemDecoration);

        registerSamplePresenter = new RegisterSamplePresenter();
        registerSamplePresenter.attachView(this);

        complianceSubmitPresenter = new NyCompliancePresenter();
        complianceSubmitPresenter.attachView(this);

        nyCompliancePresenter = new NYCompliancePresenter();
        nyCompliancePresenter.attachView(this);

        reportPublishedPresenter = new ReportPublishedPresenter();
        reportPublishedPresenter.attachView(this);

        // The toolbar's extra icon becomes the barcode button that the binding wires to
        // onScanBarcodeClicked.
        mIvMoreOption1.setVisibility(View.VISIBLE);
        mIvMoreOption1.setImageResource(R.drawable.ic_barcode_white);

        setToolbarTitle(R.string.register_cheek_swab);
        mEtBarcode.setSelected(false);

        // AllCaps turns letters to upper case, so ab12 becomes AB12; setFilters replaces any
        // filters the field already had.
        mEtBarcode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        // One snackbar is made here and reused; onRegisterSuccess only sets its text.
        snackbar = Snackbar.make(mCoordinatorLayout, "", Snackbar.LENGTH_LONG);

        Bundle bundle = getArguments();
        if (null != bundle) {
            this.profile = bundle.getParcelable("profileResponse");
        }

        Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_barcode_black);
        // Tapping the link text calls onScanBarcodeClicked, the same handler as the toolbar
        // barcode icon.
        AppUtils.setIconTextLink( mTvTapInfo, drawable,
                getString(R.string.or_tap_text),
                getString(R.string.scan_icon_to_scan_barcode),
                new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onScanBarcodeClicked();
            }
        });

        if (null == this.profile) {
            profileCompletionPresenter = new ProfileCompletionPresenter(view.getContext());
            profileCompletionPresenter.attachView(this);
            profileCompletionPresenter.fetchProfile(true, false, false);
        }
        // Renders at once when the profile came from the arguments; a fetched profile is rendered
        // again in showProfile.
        renderRegisteredSwabs();

        // The button text is highlighted from index 0 up to the length of
        // barcode_btn_agree_part_1; if that part has 5 characters, the first 5 characters of the
        // full text are highlighted.
        int length = getString(R.string.barcode_btn_agree_part_1).length();
        mBtnDone.setText(AppUtils.buildHighlightedText(getContext(), getString(R.string.barcode_btn_agree_text), 0, length));
    }

    @Override
    public void onDestroyView() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (registerSamplePresenter.isViewAttached(this)) {
            registerSamplePresenter.detachView(this);
        }
        if (complianceSubmitPresenter.isViewAttached(this)) {
            complianceSubmitPresenter.detachView(this);
        }
        if (nyCompliancePresenter.isViewAttached(this)) {
            nyCompliancePresenter.detachView(this);
        }
        if (reportPublishedPresenter.isViewAttached(this)) {
            reportPublishedPresenter.detachView(this);
        }
        if (profileCompletionPresenter != null && profileCompletionPresenter.isViewAttached(this)) {
            profileCompletionPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @Override
    public void showProfile(Profile profileResponse) {
        this.profile = profileResponse;
        renderRegisteredSwabs();
    }

    /**
     * The bundle may carry profileResponse; without it the fragment fetches the profile itself.
     */
    public static RegisterCheekSwapFragment newInstance(final Bundle bundle) {
        RegisterCheekSwapFragment fragment = new RegisterCheekSwapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing without a profile. The card and list are set up only for a non-empty swab list;
     * otherwise the card keeps the visibility it already has.
     */
    private void renderRegisteredSwabs() {
        if (profile != null) {
            mTvRegisterBody.setText(getString(R.string.please_register_new_sample_s_enter_barcode_or_scan_barcode, profile.getName()));
            if (profile.getCheekswabs() != null && profile.getCheekswabs().size() > 0){
                hideKeyboard(getView());
                mCvRegisteredSwabInfo.setVisibility(View.VISIBLE);
                List<RegisteredSwab> registeredSwabs = profile.getCheekswabs();
                // Orders newest first by comparing the added_on strings in reverse, ignoring case,
                // which follows the date only when the strings sort as text in date order. The
                // list returned by getCheekswabs is sorted in place.
                Collections.sort(registeredSwabs, (first, second) -> {
                    return second.getAdded_on().compareToIgnoreCase(first.getAdded_on());
                });
                RegisteredSwabAdapter registeredSwabAdapter = new RegisteredSwabAdapter(registeredSwabs);
                mRvRegisteredSwab.setAdapter(registeredSwabAdapter);
                // Nested scrolling is off, so the list does not scroll on its own inside its
                // parent.
                mRvRegisteredSwab.setNestedScrollingEnabled(false);
            }
        }
    }
}
