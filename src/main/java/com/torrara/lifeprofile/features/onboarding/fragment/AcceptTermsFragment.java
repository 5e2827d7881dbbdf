/*
 * Shows the terms of service in a web view, with a checkbox that enables the next button.
 * Acceptance starts a chain of presenter calls that runs through the view callbacks this fragment
 * implements. Submitting sends an acceptance request timestamped in seconds, sometimes after a
 * compliance dialog. The callbacks that follow can store the profile, check whether it is
 * complete, and ask the hosting StepNavigator for step 48 or step 2. initViews creates and
 * attaches five presenters and onDestroyView detaches them, while a Handler delays the web view's
 * page-load callbacks.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.auth.presenter.AcceptTosPresenter;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.view.ConfirmationView;
import app.auth.view.PasswordResetView;
import app.auth.view.VisibilityView;
import app.profile.update.ProfileCompletionPresenter;
import app.profile.contract.ProfileCompletionView;
import app.whitelabel.presenter.OrganizationPresenter;
import app.whitelabel.contract.OrganizationListView;
import app.listener.ActionCallback;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.Prefs;
import app.util.WebLinkHandler;
import app.auth.AuthWebViewClient;
import local.app.flow.navigation.StepNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.request.registration.AcceptTOSRequest;
import com.torrara.lifeprofile.network.request.registration.whitelable.OrganizationDetail;
import com.torrara.lifeprofile.network.request.registration.whitelable.WhiteLabelShareStatusRequest;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;

import java.util.ArrayList;
import java.util.Calendar;

public final class AcceptTermsFragment extends Orig3nToolbarFragment implements PasswordResetView, ProfileCompletionView, VisibilityView, ConfirmationView,
        OrganizationListView, AuthWebViewClient.WebViewListener {

    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.cb_terms)
    AppCompatCheckBox mCbTerms;
    @BindView(R.id.btn_next)
    CustomButton mBtnNext;

    private AcceptTosPresenter termsPresenter;
    private ProfileCompletionPresenter profilePresenter;

    private NyCompliancePresenter complianceInfoPresenter;
    private ReportPublishedPresenter sharePresenter;

    private OrganizationPresenter whiteLabelPresenter;
    /**
     * Created in initViews on the thread that runs it, and used only to time the page-load tasks.
     */
    private Handler handler;
    private Unbinder unbinder;

    /**
     * Posted LOADER_DELAY after a page starts loading and cancelled by onLoadFinished.
     * hideProgress therefore runs only for loads that outlast the delay.
     */
    private Runnable pageStartedTask = new Runnable() {
        @Override
        public void run() {
            hideProgress();
        }
    };

    /**
     * Posted LOADER_DELAY after every finished page; nothing cancels it.
     */
    private Runnable pageFinishedTask = new Runnable() {
        @Override
        public void run() {
            hideError();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        View view = inflater.inflate(R.layout.fragment_accept_terms, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(final View view) {
        showCenterTitleWithoutBack(R.string.terms_of_service);
        // The button starts disabled, and only checking the box enables it.
        mBtnNext.setEnabled(false);
        // The client reports page start and finish back through onLoadStarted and onLoadFinished.
        mWvMain.setWebViewClient(new AuthWebViewClient(getContext(), this));
        WebLinkHandler.loadPage(mWvMain, "https://app.terms.example/product/popup/content/");
        termsPresenter = new AcceptTosPresenter();
        termsPresenter.attachView(AcceptTermsFragment.this);
        profilePresenter = new ProfileCompletionPresenter(view.getContext());
        profilePresenter.attachView(AcceptTermsFragment.this);
        complianceInfoPresenter = new NyCompliancePresenter();
        complianceInfoPresenter.attachView(AcceptTermsFragment.this);
        sharePresenter = new ReportPublishedPresenter();
        sharePresenter.attachView(AcceptTermsFragment.this);
        whiteLabelPresenter = new OrganizationPresenter(view.getContext());
        whiteLabelPresenter.attachView(AcceptTermsFragment.this);
        handler = new Handler();
    }

    /**
     * Releases the view bindings first, then detaches each presenter created in initViews, then
     * calls super.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (termsPresenter.isViewAttached(this)) {
            termsPresenter.detachView(this);
        }
        if (profilePresenter.isViewAttached(this)) {
            profilePresenter.detachView(this);
        }
        if (complianceInfoPresenter.isViewAttached(this)) {
            complianceInfoPresenter.detachView(this);
        }
        if (sharePresenter.isViewAttached(this)) {
            sharePresenter.detachView(this);
        }
        if (whiteLabelPresenter.isViewAttached(this)) {
            whiteLabelPresenter.detachView(this);
        }
        super.onDestroyView();
    }


    @OnCheckedChanged(R.id.cb_terms)
    public void onCheckedChanged(boolean checked) {
        mBtnNext.setEnabled(checked);
    }


    /**
     * Returns true only when the web view had history and has now stepped back. OnBoardingActivity
     * closes itself on false.
     */
    public boolean goBackInWebView() {
        boolean isGoingBack = false;
        if (mWvMain.canGoBack()) {
            mWvMain.goBack();
            isGoingBack = true;
        }
        return isGoingBack;
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // A click with the box unchecked is ignored here as well, not only blocked by the disabled
        // button.
        if (mCbTerms.isChecked()) {
            // When is_ny_compliance_required is set, a dialog comes first. The negative answer
            // submits acceptance at once. The positive answer submits compliance with the stored
            // verified_email_id instead of acceptance.
            if (Prefs.getBoolean("is_ny_compliance_required")) {
                AppUtils.showNyComplianceDialog(getContext(), new ActionCallback() {
                    @Override
                    public void onNegative() {
                        submitAcceptance();
                    }

                    @Override
                    public void onPositive() {
                        String email = Prefs.getString("verified_email_id");
                        complianceInfoPresenter.setOutsideSampleAccepted(true);
                        complianceInfoPresenter.submitCompliance(true, email);
                    }
                });
            } else {
                submitAcceptance();
            }
        }
    }

    /**
     * Calendar's millisecond time divided by 1000 sends whole seconds. Example: 5,999 ms becomes
     * 5.
     */
    private void submitAcceptance() {
        AcceptTOSRequest request = new AcceptTOSRequest();
        request.setPrivacyPolicyDate(Calendar.getInstance().getTime().getTime() / 1000);
        termsPresenter.acceptTos(request);
    }

    /**
     * Only a remainingCount of 0 fetches the profile; any other count just ends loading.
     */
    @Override
    public void showRemainingCount(boolean isActive, int remainingCount) {
        hideLoading();
        if (remainingCount == 0) {
            profilePresenter.fetchProfile(true, NetworkUtils.isConnected(getContext()), true);
        }
    }

    /**
     * Saves the profile before checking it, so the stored copy is current whichever step follows.
     */
    @Override
    public void onProfileLoaded(Profile profile) {
        Prefs.saveProfile(getContext(), profile);
        profilePresenter.checkProfileComplete(profile);
    }

    @Override
    public void showProfileIncomplete() {
        // Reads the inherited stepNavigator once, so the null check and the call use the same
        // reference. A null navigator means nothing happens.
        StepNavigator callback = stepNavigator;
        if (callback != null) {
            callback.navigateToStep(48, null);
        }
    }

    @Override
    public void launchDashboard() {
        StepNavigator callback = stepNavigator;
        if (callback != null) {
            callback.navigateToStep(2, null);
        }
    }

    @Override
    public void showPasswordResetSuccess() {
        whiteLabelPresenter.startLoading(true, false, false);
    }

    /**
     * true checks whether a report is published; false submits acceptance directly.
     */
    @Override
    public void setVisibility(boolean isVisible) {
        if (isVisible) {
            sharePresenter.checkReportPublished();
        } else {
            submitAcceptance();
        }
    }

    @Override
    public void onPurchaseRequested(final String link) {

    }

    /**
     * Both outcomes of the confirmation submit acceptance.
     */
    @Override
    public void showConfirmation() {
        submitAcceptance();
    }

    @Override
    public void dismissConfirmation() {
        submitAcceptance();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void setWhiteLabelServiceVisible(boolean isVisible) {

    }

    @Override
    public void showFetchedOrganizations(ArrayList<Organization> organization) {

    }

    @Override
    public void showSelectedOrganizations(ArrayList<Organization> selectedOrganizations) {

    }

    @Override
    public void showCurrentGroup(final ArrayList<Organization> organizations) {
        // Either dialog answer sends a share-status update for the same organizations.
        AppUtils.showShareDataDialog(getActivity(), organizations, new ActionCallback() {
            @Override
            public void onNegative() {
                setOrganizationSharing(organizations, false);
            }

            @Override
            public void onPositive() {
                setOrganizationSharing(organizations, true);
            }
        });
    }

    /**
     * When shared, each entry keeps its organization's own isShareDataWith3rdParty value; when not
     * shared, every entry is false. Example: two organizations flagged true and false give true
     * and false when shared, and false and false when not. An empty list sends a request with an
     * empty detail list.
     */
    void setOrganizationSharing(ArrayList<Organization> organizations, boolean isShared) {
        WhiteLabelShareStatusRequest request = new WhiteLabelShareStatusRequest();
        ArrayList<OrganizationDetail> list = new ArrayList<>();
        for (Organization organization : organizations) {
            OrganizationDetail organizationDetail = new OrganizationDetail();
            if (isShared) {
                organizationDetail.setShareData(organization.isShareDataWith3rdParty());
            } else {
                organizationDetail.setShareData(isShared);
            }
            organizationDetail.setOrganizationId(organization.getOrganizationId());
            organizationDetail.setOrgProductId(organization.getProductId());
            list.add(organizationDetail);
        }
        request.setOrganizationDetails(list);
        whiteLabelPresenter.updateShareStatus(false, request);
    }


    @Override
    public void onLoadStarted(WebView view, String url, Bitmap favicon) {
        handler.postDelayed(pageStartedTask, AppConstants.LOADER_DELAY.intValue());
    }

    @Override
    public void showLoading() {
        // The presenter's showLoading and hideLoading signals map to this fragment's hideProgress
        // and retryAction.
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void showContent() {
        AppUtils.showInfoDialog(getContext(), getString(R.string.internet_error_message));
    }

    @Override
    public void showNetworkError() {
        AppUtils.showInfoDialog(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void onLoadFinished(WebView view, String url) {
        // Cancels a start task that has not yet run, so a fast load never triggers hideProgress.
        handler.removeCallbacks(pageStartedTask);
        handler.postDelayed(pageFinishedTask, AppConstants.LOADER_DELAY.intValue());
    }
}
