/*
 * Displays a fetched Profile as read-only fields and offers navigation to edit, register and
 * white-label screens. initViews builds two presenters, attaches this fragment as their view and
 * calls refreshData. The profile presenter then answers through showProfile, and the organization
 * presenter through showFetchedOrganizations, showCurrentGroup, showRemainingCount and
 * setWhiteLabelServiceVisible. The last profile shown and the fetched organization list are kept
 * in fields that the click handlers and navigation bundles read later. Most loading, error and
 * message callbacks funnel into the inherited retryAction, and onDestroyView releases the view
 * bindings and detaches both presenters before the base class tears down.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.auth.view.CountrySelectionView;
import app.whitelabel.contract.OrganizationListView;
import app.listener.ActionCallback;
import app.profile.update.ProfileCompletionPresenter;
import app.whitelabel.presenter.OrganizationPresenter;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.profile.contract.ProfileView;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.request.registration.whitelable.OrganizationDetail;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.BaseSnackbarFragment;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements three view contracts so that one fragment instance can receive callbacks from both
 * presenters and the country selection contract. ButterKnife fills the annotated fields through
 * the generated binding when createContentView runs.
 */
public final class ProfileFragment extends BaseSnackbarFragment implements ProfileView, CountrySelectionView, OrganizationListView {

    @BindView(R.id.iv_toolbar_back)
    protected ImageView mIvToolbarBack;

    @BindView(R.id.iv_more_option_1)
    protected ImageView mIvMoreOption1;

    @BindView(R.id.tv_toolbar_title)
    protected CustomTextView mTvToolbarTitle;

    @BindView(R.id.tv_toolbar_center_title)
    protected CustomTextView mTvToolbarCenterTitle;

    @BindView(R.id.et_name)
    CustomEditText mEtName;

    @BindView(R.id.et_emailid)
    CustomEditText mEtEmailid;

    @BindView(R.id.et_contact_no)
    CustomEditText mEtContactNo;

    @BindView(R.id.et_dob)
    CustomEditText mEtDob;

    @BindView(R.id.et_paypal_id)
    CustomEditText mEtPaypalId;

    @BindView(R.id.cv_paypal_id)
    CardView mCvPaypalId;

    @BindView(R.id.tv_personal_info_head)
    TextView mTvPersonalInfoHead;

    @BindView(R.id.tv_paypal_id_head)
    TextView mTvPaypalIdHead;

    @BindView(R.id.cv_personal_info)
    CardView mCvPersonalInfo;

    @BindView(R.id.et_sex)
    CustomEditText mEtSex;

    @BindView(R.id.et_country)
    CustomEditText mEtCountry;

    @BindView(R.id.et_state)
    CustomEditText mEtState;

    @BindView(R.id.et_street)
    CustomEditText mEtStreet;

    @BindView(R.id.et_city)
    CustomEditText mEtCity;

    @BindView(R.id.et_zip_code)
    CustomEditText mEtZipCode;

    @BindView(R.id.cv_address)
    CardView cvAddress;

    @BindView(R.id.til_first_name)
    TextInputLayout mTilFirstName;

    @BindView(R.id.til_last_name)
    TextInputLayout mTilLastName;

    @BindView(R.id.til_name)
    TextInputLayout mTilName;

    @BindView(R.id.til_dob)
    TextInputLayout mTilDob;

    @BindView(R.id.tv_register_cswap)
    CustomTextView mTvRegisterSwap;

    @BindView(R.id.tv_register_white_label)
    CustomTextView mTvRegisterWhiteLabel;

    @BindView(R.id.tv_service_banner)
    CustomTextView mTvServiceBanner;

    @BindView(R.id.cv_register_cswap)
    CardView mServiceCard;

    @BindView(R.id.tv_message)
    CustomTextView mMessageTextView;

    @BindView(R.id.ll_error)
    LinearLayout mErrorLayout;

    @BindView(R.id.sv_profile)
    ScrollView mProfileScrollView;

    /**
     * Bound optionally, so it stays null when the inflated layout has no such view;
     * loadProfileImage checks it before use.
     */
    @Nullable
    @BindView(R.id.img_profile)
    ImageView imageProfile;

    /**
     * Also bound optionally and handed to the image loader as is, so it may be null there.
     */
    @Nullable
    @BindView(R.id.profile_progressBar)
    ProgressBar progressBar;

    private ProfileCompletionPresenter profilePresenter;
    private OrganizationPresenter whiteLabelPresenter;

    /**
     * Last profile delivered to showProfile, possibly null; the register and edit click handlers
     * put it in their navigation bundles.
     */
    private Profile profile;

    /**
     * Returned by ButterKnife.bind in createContentView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Raised when the organization dialog opens in showCurrentGroup; the next zero-count
     * showRemainingCount call then skips navigation and clears it.
     */
    private boolean whiteLabelPending;
    /**
     * Latest list from showFetchedOrganizations, null until that callback runs, and forwarded
     * unchanged when showRemainingCount navigates.
     */
    private ArrayList<Organization> organizations;

    private void loadProfileImage(String url) {
        // imageProfile is optional in the layout and getActivity is null once the fragment is
        // detached, so either case skips the load; otherwise the view's current drawable is passed
        // along with the URL.
        if (imageProfile != null && getActivity() != null) {
            AppUtils.loadImageWithProgress(imageProfile, progressBar, url, imageProfile.getDrawable());
        }
    }

    private void showDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        // Only the null test uses getDateOfBirth; the shown value comes from getDateOfBirthEpoch,
        // read as seconds. The long literal keeps the product in long arithmetic, so 946684800
        // seconds becomes 946684800000 ms, the start of 2000 in UTC. Calendar and SimpleDateFormat
        // use the device time zone, so the displayed day can differ from the UTC date.
        if (profile.getDateOfBirth() != null) {
            long epoch = profile.getDateOfBirthEpoch() * 1000l;
            calendar.setTimeInMillis(epoch);
            String finalDate = getString(R.string.date_format);
            // The pattern comes from resources, while Locale.US fixes digits and month names
            // regardless of the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat(finalDate, Locale.US);
            AppUtils.setTextAndCursorStart(mEtDob, dateFormat.format(calendar.getTime()));
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields; inflating with
        // attachToRoot false leaves attaching to the fragment machinery.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        this.setToolbarTitle(R.string.profile);

        // Both presenters must exist before refreshData runs, since refreshData silently skips a
        // null presenter.
        profilePresenter = new ProfileCompletionPresenter(view.getContext());
        profilePresenter.attachView(this);
        whiteLabelPresenter = new OrganizationPresenter(view.getContext());
        whiteLabelPresenter.attachView(this);

        mTilDob.setHint(getString(R.string.d_o_b));
        // The layout holds both split and single name inputs; only the single name field is shown,
        // and showProfile fills it.
        mTilFirstName.setVisibility(View.GONE);
        mTilLastName.setVisibility(View.GONE);
        mTilName.setVisibility(View.VISIBLE);

        // The initial fetch passes showDialog false to both presenters.
        refreshData(false);
    }

    @Override
    public void showProfile(Profile profile) {
        // A null profile swaps the scroll content for the error layout and skips the field filling
        // below, but the arrow icons at the end are still set.
        if (profile == null) {
            mProfileScrollView.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mProfileScrollView.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
        }

        this.profile = profile;
        if (profile != null) {
            // The profile's image path is appended to a fixed host prefix to form the URL.
            loadProfileImage("https://app.portal.example" + profile.getImage());

            mCvPersonalInfo.setVisibility(View.VISIBLE);
            cvAddress.setVisibility(View.VISIBLE);

            // The PayPal card appears only when the PayPal object exists and its display flag is
            // set; an empty email leaves whatever text the field already held.
            if (profile.getPaypal() != null && profile.getPaypal().getDisplay()) {
                mCvPaypalId.setVisibility(View.VISIBLE);

                mEtPaypalId.setEnabled(false);
                mEtPaypalId.setFocusable(false);
                if (!TextUtils.isEmpty(profile.getPaypal().getEmail())) {
                    AppUtils.setTextAndCursorStart(mEtPaypalId, profile.getPaypal().getEmail());
                }
            } else {
                mCvPaypalId.setVisibility(View.GONE);
            }

            // Every field here is disabled and non-focusable, so the screen is display-only;
            // changes go through the edit icons handled in onViewClicked.
            mEtName.setEnabled(false);
            mEtName.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtName, profile.getName());
            mEtName.setSelection(0);

            mEtEmailid.setEnabled(false);
            mEtEmailid.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtEmailid, profile.getEmail());
            mEtContactNo.setEnabled(false);
            mEtContactNo.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtContactNo, profile.getPhoneNumber());

            mEtDob.setEnabled(false);
            mEtDob.setFocusable(false);
            // Cleared first because showDateOfBirth writes only when a date exists, so a previous
            // profile's date cannot remain.
            mEtDob.setText("");
            showDateOfBirth();

            mEtSex.setEnabled(false);
            mEtSex.setFocusable(false);
            String[] gCodes = getResources().getStringArray(R.array.gender_codes);
            String[] gTexts = getResources().getStringArray(R.array.gender_texts);
            // gender_codes and gender_texts are read as parallel arrays: the first code equal to
            // the profile's sex, ignoring case, picks the text at the same index. With no match
            // the field is not written and keeps its earlier text.
            for (int i = 0; i < gCodes.length; i++) {
                if (profile.getSex().equalsIgnoreCase(gCodes[i])) {
                    AppUtils.setTextAndCursorStart(mEtSex, gTexts[i]);
                    break;
                }
            }

            mEtCountry.setEnabled(false);
            mEtCountry.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtCountry, profile.getAddressCountry());
            mEtCountry.setSelection(0);

            mEtState.setEnabled(false);
            mEtState.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtState, profile.getState());

            mEtStreet.setEnabled(false);
            mEtStreet.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtStreet, profile.getAddressLine1());

            mEtCity.setEnabled(false);
            mEtCity.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtCity, profile.getCity());

            mEtZipCode.setEnabled(false);
            mEtZipCode.setFocusable(false);
            AppUtils.setTextAndCursorStart(mEtZipCode, profile.getPostalCode());

        }

        // Trailing arrow icons are set on both entries whether or not a profile arrived.
        mTvRegisterSwap.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);
        mTvRegisterWhiteLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right, 0);
    }

    @Override
    public void showContent() {
        // showContent, hideLoading, showNetworkError, showMessage and hideProgress each only call
        // the inherited retryAction; the message string is not displayed here.
        retryAction();

    }

    @Override
    public void showLoading() {
        // Runs the same retryAction path through hideLoading first, then forces the content
        // visible and the error layout hidden.
        hideLoading();

        mProfileScrollView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void showMessage(String message) {
        retryAction();
    }

    @Override
    public void hideProgress() {
        retryAction();
    }

    /**
     * Country choices, the cancel and dismiss callbacks, and selected organizations are not acted
     * on by this screen.
     */
    @Override
    public void showCountryChoices(List<Country> countries) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void showFetchedOrganizations(ArrayList<Organization> organizations) {
        // Only the reference is stored; it is read when showRemainingCount navigates.
        this.organizations = organizations;
    }

    /**
     * Builds one OrganizationDetail per organization with its id, product id and share flag, then
     * sends the whole request through the organization presenter. An empty list still sends a
     * request with an empty detail list. With optedOut true each organization keeps its own
     * isShareDataWith3rdParty value: for A true and B false the request carries true and false.
     */
    void submitWhiteLabelShare(ArrayList<Organization> organizationList, boolean optedOut) {
        WhiteLabelShareStatusRequest shareStatusRequest = new WhiteLabelShareStatusRequest();
        ArrayList<OrganizationDetail> organizationDetails = new ArrayList<>();
        for (Organization org : organizationList) {
            OrganizationDetail organizationDetail = new OrganizationDetail();
            // false turns sharing off for every organization
            organizationDetail.setShareData(optedOut ? org.isShareDataWith3rdParty() : optedOut);
            organizationDetail.setOrganizationId(org.getOrganizationId());
            organizationDetail.setOrgProductId(org.getProductId());
            organizationDetails.add(organizationDetail);
        }

        shareStatusRequest.setOrganizationDetails(organizationDetails);

        whiteLabelPresenter.updateShareStatus(false, shareStatusRequest);
    }

    /**
     * Public and callable before initViews, hence the null checks. Network availability is read
     * once and passed to the profile fetch, while the organization presenter starts its own load
     * with the same showDialog flag.
     */
    public void refreshData(boolean showDialog) {
        if (profilePresenter != null) {
            profilePresenter.fetchProfile(showDialog, NetworkUtils.isNetworkAvailable(getContext()), false);
        }
        if (whiteLabelPresenter != null) {
            whiteLabelPresenter.startLoading(showDialog, true, false);
        }
    }

    @Override
    public void showSelectedOrganizations(ArrayList<Organization> organizations) {

    }

    /**
     * The centered title is used and the left one hidden. The more-option icon gets its image but
     * stays INVISIBLE, keeping its layout space without receiving taps.
     */
    protected void setToolbarTitle(int resId) {
        mIvToolbarBack.setVisibility(View.VISIBLE);
        mTvToolbarTitle.setVisibility(View.GONE);
        mTvToolbarCenterTitle.setVisibility(View.VISIBLE);
        mTvToolbarCenterTitle.setText(resId);
        mIvMoreOption1.setVisibility(View.INVISIBLE);
        mIvMoreOption1.setImageResource(R.drawable.ic_info);
    }

    @Override
    public void showCurrentGroup(ArrayList<Organization> organizationList) {
        // The flag is raised before the dialog shows, so the following zero-count callback does
        // not also navigate. Both dialog outcomes submit a share status: confirm with optedOut
        // false, cancel with true.
        whiteLabelPending = true;
        AppUtils.showWhiteLabelProductList(getActivity(), organizationList, new ActionCallback() {
            @Override
            public void onConfirm() {
                submitWhiteLabelShare(organizationList, false);
            }

            @Override
            public void onCancel() {
                submitWhiteLabelShare(organizationList, true);
            }
        });
    }

    /**
     * hideProgress here ends in retryAction before the white-label service is shown or hidden.
     */
    @Override
    public void showRemainingCount(boolean canRegister, int remainingCount) {
        hideProgress();

        setWhiteLabelServiceVisible(canRegister);
        // Navigation happens only when registration is allowed, no registrations remain and no
        // dialog was just opened. For example, canRegister true, remainingCount 0 and pending
        // false navigates with the stored organizations, while the same values with pending true
        // only clear the flag. Any nonzero count leaves the flag as it was.
        if (canRegister && remainingCount == 0) {
            if (!whiteLabelPending) {
                Bundle data = new Bundle();
                data.putParcelableArrayList("whiteLabelServiceList", organizations);
                if (listener != null) {
                    listener.navigate(52, data);
                }
            }
            whiteLabelPending = false;
        }
    }

    @Override
    public void onDestroyView() {

        // unbinder is null if createContentView never ran; unbinding nulls every bound view field.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // isViewAttached prevents detaching a presenter that no longer holds this view.
        if (profilePresenter != null && profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }

        if (whiteLabelPresenter != null && whiteLabelPresenter.isViewAttached(this)) {
            whiteLabelPresenter.detachView(this);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_register_cswap)
    public void onRegisterClicked() {

        // Requires a profile, so before showProfile delivers one the click does nothing.
        if (listener != null && profile != null) {
            Bundle data = new Bundle();
            data.putParcelable("profileResponse", profile);
            listener.navigate(21, data);
        }
    }

    @OnClick(R.id.tv_retry)
    public void onRetryClicked() {
        // Navigates only when both a network and a listener are present. Otherwise, including a
        // missing listener while the network is up, the no-internet snackbar is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (listener != null) {
                listener.navigate(24, null);
                return;
            }
        }
        showNoInternetSnackbar();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.iv_edit_personal_info, R.id.iv_edit_address, R.id.iv_edit_paypal_info})
    public void onViewClicked(View view) {
        int id = view.getId();
        // All four icons share this handler and branch on the clicked id. Back navigates at once
        // with an empty bundle; each edit icon stores its own profileEditType and then the current
        // profile, which can still be null, before navigating.
        if (listener != null) {
            Bundle data = new Bundle();


            if (id == R.id.iv_toolbar_back) {
                listener.navigate(6, data);
                return;
            } else if (id == R.id.iv_edit_personal_info) {
                data.putInt("profileEditType", 153);
            } else if (id == R.id.iv_edit_address) {
                data.putInt("profileEditType", 151);
            } else if (id == R.id.iv_edit_paypal_info) {
                data.putInt("profileEditType", 152);
            }
            data.putParcelable("profileResponse", profile);
            listener.navigate(19, data);
        }
    }

    @OnClick(R.id.tv_register_white_label)
    public void onWhiteLabelServiceClicked() {
        if (whiteLabelPresenter != null) {
            // Starts the organization load with true, false, false, unlike the flags refreshData
            // passes.
            whiteLabelPresenter.startLoading(true, false, false);
        }
    }

    @Override
    public void setWhiteLabelServiceVisible(boolean visible) {
        // The label text is set only on the visible branch; hiding also removes the banner and the
        // service card.
        if (visible) {
            mTvRegisterWhiteLabel.setVisibility(View.VISIBLE);
            mTvRegisterWhiteLabel.setText(R.string.manage_white_label_service);
            mTvServiceBanner.setVisibility(View.VISIBLE);
            mServiceCard.setVisibility(View.VISIBLE);
        } else {
            mTvRegisterWhiteLabel.setVisibility(View.GONE);
            mTvServiceBanner.setVisibility(View.GONE);
            mServiceCard.setVisibility(View.GONE);
        }
    }


}
