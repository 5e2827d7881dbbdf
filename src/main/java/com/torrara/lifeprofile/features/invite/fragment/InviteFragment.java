/*
 * Runs the referral invite screen. initViews reads the campaign id from the arguments, creates a
 * ReferralPresenter, attaches this fragment and asks it to refresh, while both panels stay hidden.
 * The ReferralActionView callbacks then switch between the invite container and the error layout,
 * fill the texts, and use the user type to pick the share-options panel or the share-info panel. A
 * share-link click sets pendingShare and fetches referrals. The next showCachedContent then makes
 * one follow-up fetch through reportShareAction. onDestroyView detaches the presenter before the
 * bound views are released.
 */
package com.torrara.lifeprofile.features.invite.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.referral.view.ReferralActionView;
import app.referral.presenter.ReferralPresenter;
import app.util.AppRestarter;
import app.util.NetworkUtils;
import app.util.AppUtils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.referrals.Content;
import com.torrara.lifeprofile.network.response.referrals.InvitePage;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.BaseSnackbarFragment;

/**
 * Implements ReferralActionView so the presenter created in initViews can push content and loading
 * states into these views.
 */
public final class InviteFragment extends BaseSnackbarFragment implements ReferralActionView {

    /**
     * These fields are filled when createContentView binds the layout, and unbind in onDestroyView
     * sets them back to null, so they must not be used after the view is destroyed.
     */
    @BindView(R.id.ll_error) LinearLayout mErrorLayout;
    @BindView( R.id.iv_toolbar_back) protected ImageView mIvToolbarBack;
    @BindView(R.id.ll_share_info) RelativeLayout mLlShareInfo;
    @BindView(R.id.ll_share_option) LinearLayout mLlShareOption;
    @BindView(R.id.rl_invite_container) RelativeLayout mRlInviteContainer;
    @BindView(R.id.tv_cashback_earned) CustomTextView mTvCashBackEarned;
    @BindView(R.id.tv_description) CustomTextView mTvDescription;
    @BindView(R.id.tv_footer) CustomTextView mTvFooter;
    @BindView(R.id.tv_invite_text) CustomTextView mTvInviteText;
    @BindView(R.id.tv_link) CustomTextView mTvLink;
    @BindView(R.id.tv_referrals) CustomTextView mTvReferrals;
    @BindView(R.id.tv_short_description) CustomTextView mTvShortDescription;
    @BindView(R.id.tv_title) CustomTextView mTvTitle;
    @BindView(R.id.tv_toolbar_center_title) protected CustomTextView mTvToolbarCenterTitle;
    @BindView( R.id.tv_toolbar_title) protected CustomTextView mTvToolbarTitle;
    /**
     * Set by showInviteContent, even to null, and by showReferralDetails, only when non-null.
     * Every click handler reads the link and share messages from it and does nothing while it is
     * null.
     */
    private Content content;
    private ReferralPresenter presenter;
    private String shareId;
    /**
     * Starts at 0 and is only changed by showReferralDetails, from content.getUser(). Value 2
     * selects the share-info panel and moves the type into the third argument of fetchReferrals.
     */
    private int userType;
    /**
     * Set by an online share-link click and cleared by showCachedContent once it has called
     * reportShareAction.
     */
    private boolean pendingShare;
    private Unbinder unbinder;

    /**
     * Follow-up fetch after a share. Type 0 sends 0 + 1 = 1 as the second argument, type 1 sends
     * null there and 1 as the third, and type 2 or above sends nothing.
     */
    private void reportShareAction() {
        if (this.userType < 2) {
            if (this.userType < 1) {
                this.presenter.fetchReferrals(this.shareId, this.userType + 1, null);
            } else {
                this.presenter.fetchReferrals(this.shareId, null, this.userType);
            }
        }
    }

    private boolean hasReferralContent() {
        return this.content != null && this.content.getReferralContent() != null;
    }

    /**
     * Joins currency and cash back with no separator, so "$" and "5.0" become "$5.0". "$0.0" and
     * "0" are the fallbacks handed to AppUtils. Each call also reports interaction 50.
     */
    private void showReferralStats(Content content) {
        AppUtils.setTextOrEmpty(this.mTvLink, content.getLink());
        AppUtils.setTextOrDefault(this.mTvCashBackEarned, String.format("%s%s", new Object[]{content.getCurrency(), content.getCashBack()}), "$0.0");
        AppUtils.setTextOrDefault(this.mTvReferrals, content.getReferrals(), "0");
        trackInviteView();
    }

    /**
     * Copies the five invite-page strings into their views; the InvitePage passed in must be
     * non-null.
     */
    private void bindInvitePage(InvitePage invitePage) {
        AppUtils.setTextOrEmpty(this.mTvTitle, invitePage.getTitle());
        AppUtils.setTextOrEmpty(this.mTvFooter, invitePage.getFooter());
        AppUtils.setTextOrEmpty(this.mTvDescription, invitePage.getDescription());
        AppUtils.setTextOrEmpty(this.mTvShortDescription, invitePage.getShortDescription());
        AppUtils.setTextOrEmpty(this.mTvInviteText, invitePage.getInviteText());
    }

    /**
     * Skipped when no listener is set; the host receives code 50 with no bundle.
     */
    private void trackInviteView() {
        if (this.listener != null) {
            this.listener.onFragmentInteraction(50, null);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here. Binding fills the @BindView fields and click handlers,
        // and the Unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showContent() {
        // The content, network-error and hide-loading callbacks all end in the base class's
        // retryAction.
        retryAction();
    }
    /**
     * Hides the back arrow and the left title so that only the centred title shows.
     */
    protected void setToolbarTitle(int title) {
        this.mIvToolbarBack.setVisibility(View.GONE);
        this.mTvToolbarTitle.setVisibility(View.GONE);
        this.mTvToolbarCenterTitle.setVisibility(View.VISIBLE);
        this.mTvToolbarCenterTitle.setText(title);
    }

    @Override
    public void showNetworkError() {
        retryAction();
    }

    @Override
    public void showInviteContent(Content content) {
        // Stored before the null check, so a null result also disables copy and share. Non-null
        // content is read through getReferralContent().getInvitePage() without checks, so both
        // must be present.
        this.content = content;
        if (content == null) {
            this.mRlInviteContainer.setVisibility(View.GONE);
            this.mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            this.mRlInviteContainer.setVisibility(View.VISIBLE);
            this.mErrorLayout.setVisibility(View.GONE);
            bindInvitePage(content.getReferralContent().getInvitePage());
            // Stats are filled only for user 2. The userType field is not updated on this path.
            if (content.getUser() != null && content.getUser() == 2) {
                showReferralStats(content);
            }
        }
        // User 2 gets the share-info panel; anything else, including null content or a null user,
        // gets share options.
        if (content == null || content.getUser() == null || content.getUser() != 2) {
            this.mLlShareOption.setVisibility(View.VISIBLE);
            this.mLlShareInfo.setVisibility(View.GONE);
            return;
        }
        this.mLlShareOption.setVisibility(View.GONE);
        this.mLlShareInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // The message text is not displayed; the call only goes through hideLoading.
        hideLoading();
    }

    @Override
    public void showLoading() {
        // Clears the base class progress and reveals the invite container with the error layout
        // hidden.
        hideProgress();
        this.mRlInviteContainer.setVisibility(View.VISIBLE);
        this.mErrorLayout.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        // Detaching before unbinding stops presenter callbacks from reaching null views. The
        // presenter is only created in initViews, so initViews must have run.
        if (this.presenter.isViewAttached(this)) {
            this.presenter.detachView(this);
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @OnClick({R.id.tv_copy_link})
    public void onCopyLinkClicked() {
        // Needs an attached activity and a link. The clip label is the invite string, and the
        // toast appears only when the clipboard service was found.
        if (getActivity() != null && this.content != null && this.content.getLink() != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.invite_frnds), this.content.getLink());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                showShortToast(getString(R.string.copied_to_clipboard));
            }
        }
    }

    @OnClick({R.id.tv_retry})
    public void onRetryClicked() {
        // When online with a listener, action 24 goes to the host. In every other case, including
        // online with no listener, the no-internet snackbar shows.
        if (NetworkUtils.isNetworkAvailable(getContext()) && this.listener != null) {
            this.listener.onFragmentInteraction(24, null);
        } else {
            showNoInternetSnackbar();
        }
    }

    @OnClick({R.id.iv_share_email})
    public void onShareEmailClicked() {
        // Each share handler needs the activity, referral content and that channel's block. Email
        // passes subject and body, Facebook only the link, SMS the message, and Twitter the
        // message plus the link.
        if (getActivity() != null && hasReferralContent() && this.content.getReferralContent().getEmail() != null) {
            AppRestarter.shareByEmail(getActivity(), this.content.getReferralContent().getEmail().getSubject(), this.content.getReferralContent().getEmail().getBody());
        }
    }

    @OnClick({R.id.iv_share_facebook})
    public void onShareFacebookClicked() {
        if (getActivity() != null && hasReferralContent() && this.content.getReferralContent().getFacebook() != null) {
            AppRestarter.shareOnFacebook(getActivity(), this.content.getLink());
        }
    }

    @OnClick({R.id.iv_share_sms})
    public void onShareSmsClicked() {
        if (getActivity() != null && hasReferralContent() && this.content.getReferralContent().getSms() != null) {
            AppRestarter.shareBySms(getActivity(), this.content.getReferralContent().getSms().getMessage());
        }
    }

    @OnClick({R.id.iv_share_twitter})
    public void onShareTwitterClicked() {
        if (getActivity() != null && hasReferralContent() && this.content.getReferralContent().getTwitter() != null) {
            AppRestarter.shareOnTwitter(getActivity(), this.content.getReferralContent().getTwitter().getMessage(), this.content.getLink());
        }
    }

    @OnClick({R.id.tv_terms})
    public void onTermsClicked() {
        // Sends action 22 with the terms address under "webUrl" and the localized title under
        // "title", once checkNetwork passes.
        if (this.listener != null && NetworkUtils.checkNetwork(getContext(), true)) {
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", "https://app.vendor.example/product/cashback/termsofservice/");
            bundle.putString("title", getString(R.string.terms_and_conditions));
            this.listener.onFragmentInteraction(22, bundle);
        }
    }

    @OnClick({R.id.tv_share_link})
    public void onTvShareLinkClicked(View view) {
        // pendingShare is set even when shareId or the presenter is missing, so the next
        // showCachedContent still calls reportShareAction.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            this.pendingShare = true;
            if (!(this.shareId == null || this.presenter == null)) {
                // Types below 2 go in the second argument, others in the third with the second
                // null.
                if (this.userType < 2) {
                    this.presenter.fetchReferrals(this.shareId, this.userType, null);
                } else {
                    this.presenter.fetchReferrals(this.shareId, null, this.userType);
                }
            }
        } else {
            AppUtils.showInfoDialog(view.getContext(), getString(R.string.internet_error_message));
        }
    }

    @Override
    public void showReferralDetails(Content content) {
        // Null leaves content and userType unchanged and shows the error layout.
        if (content == null) {
            this.mRlInviteContainer.setVisibility(View.GONE);
            this.mErrorLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.mRlInviteContainer.setVisibility(View.VISIBLE);
        this.mErrorLayout.setVisibility(View.GONE);
        this.content = content;
        // Keeps the previous userType when the response has no user, then hands panels and texts
        // to showCachedContent.
        this.userType = content.getUser() != null ? content.getUser() : this.userType;
        showCachedContent(content);
    }

    @Override
    public void showCachedContent(Content content) {
        if (content == null) {
            this.mRlInviteContainer.setVisibility(View.GONE);
            this.mErrorLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.mRlInviteContainer.setVisibility(View.VISIBLE);
        this.mErrorLayout.setVisibility(View.GONE);
        // Reads the stored userType, not content.getUser(), so it reflects what
        // showReferralDetails last set.
        if (this.userType == 2) {
            this.mLlShareOption.setVisibility(View.GONE);
            this.mLlShareInfo.setVisibility(View.VISIBLE);
        } else {
            this.mLlShareOption.setVisibility(View.VISIBLE);
            this.mLlShareInfo.setVisibility(View.GONE);
        }
        bindInvitePage(content.getReferralContent().getInvitePage());
        // Unlike showInviteContent, stats show for every user type here.
        showReferralStats(content);
        if (this.pendingShare) {
            reportShareAction();
            // Cleared after reporting so one click yields one follow-up fetch.
            this.pendingShare = false;
        }
    }

    /**
     * The arguments are the refer panel's bundle (action 38): its ambassadorCampaignId is the
     * campaign the link is asked for.
     */
    public static InviteFragment newInstance(Bundle args) {
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        setToolbarTitle(R.string.invite);
        if (getArguments() != null) {
            // A missing key leaves shareId null, and share-link clicks then skip the fetch.
            this.shareId = getArguments().getString("ambassadorCampaignId");
        }
        this.presenter = new ReferralPresenter(rootView.getContext());
        this.presenter.attachView(this);
        // The refresh is told whether the network is up at this moment.
        presenter.refreshReferrals(NetworkUtils.isNetworkAvailable(rootView.getContext()));
        // Both panels stay hidden until a callback picks one.
        this.mRlInviteContainer.setVisibility(View.GONE);
        this.mErrorLayout.setVisibility(View.GONE);
    }
}
