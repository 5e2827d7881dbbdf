/*
 * Binds InviteFragment's views and click handlers. The constructor looks up each required view in
 * the inflated layout and assigns the fragment's fifteen view fields. It then wires eight
 * clickable views to the fragment's handler methods through debouncing listeners. It keeps the
 * target and every clickable view so unbind can release them. unbind works once, leaving the
 * fragment's view fields null; a second call throws.
 */
package com.torrara.lifeprofile.features.invite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class InviteFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private InviteFragment target;
    /**
     * Kept so that unbind can remove each of the eight click listeners.
     */
    private View termsView;
    private View copyLinkView;
    private View shareEmailView;
    private View shareFacebookView;
    private View shareSmsView;
    private View shareTwitterView;
    private View shareLinkView;
    private View retryView;

    /**
     * Every lookup uses the required variants, so a layout missing any of these ids fails at bind
     * time. The quoted strings name the field or method for that error.
     */
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;
        // Each id is cast to the field's declared type, so the layout must use a matching view
        // class for it.
        target.mIvToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", CustomTextView.class);
        target.mTvToolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center_title, "field 'mTvToolbarCenterTitle'", CustomTextView.class);
        target.mTvInviteText = Utils.findRequiredViewAsType(source, R.id.tv_invite_text, "field 'mTvInviteText'", CustomTextView.class);
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", CustomTextView.class);
        target.mTvShortDescription = Utils.findRequiredViewAsType(source, R.id.tv_short_description, "field 'mTvShortDescription'", CustomTextView.class);
        target.mTvReferrals = Utils.findRequiredViewAsType(source, R.id.tv_referrals, "field 'mTvReferrals'", CustomTextView.class);
        target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", CustomTextView.class);
        target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", CustomTextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
        target.mTvCashBackEarned = Utils.findRequiredViewAsType(source, R.id.tv_cashback_earned, "field 'mTvCashBackEarned'", CustomTextView.class);
        target.mLlShareInfo = Utils.findRequiredViewAsType(source, R.id.ll_share_info, "field 'mLlShareInfo'", RelativeLayout.class);
        target.mLlShareOption = Utils.findRequiredViewAsType(source, R.id.ll_share_option, "field 'mLlShareOption'", LinearLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLayout'", LinearLayout.class);
        target.mRlInviteContainer = Utils.findRequiredViewAsType(source, R.id.rl_invite_container, "field 'mRlInviteContainer'", RelativeLayout.class);
        // The terms row calls onTermsClicked.
        View view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onTermsClicked'");
        this.termsView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one is
        // re-enabled on the next main-thread pass, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTermsClicked();
            }
        });
        // The same pattern repeats for copy link and for the four share icons, each mapped to its
        // own handler.
        view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onCopyLinkClicked'");
        this.copyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyLinkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_email, "method 'onShareEmailClicked'");
        this.shareEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareEmailClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_facebook, "method 'onShareFacebookClicked'");
        this.shareFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_sms, "method 'onShareSmsClicked'");
        this.shareSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareSmsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_twitter, "method 'onShareTwitterClicked'");
        this.shareTwitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareTwitterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_link, "method 'onTvShareLinkClicked'");
        this.shareLinkView = view;
        // Only this handler is given the clicked view, because onTvShareLinkClicked takes its
        // context from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvShareLinkClicked(v);
            }
        });
        // The retry control on the error layout calls onRetryClicked.
        view = Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetryClicked'");
        this.retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the null check can reject a repeated unbind.
        InviteFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, then every view field, so the fragment holds no views
            // after its view is destroyed.
            this.target = null;
            fragment.mIvToolbarBack = null;
            fragment.mTvToolbarTitle = null;
            fragment.mTvToolbarCenterTitle = null;
            fragment.mTvInviteText = null;
            fragment.mTvDescription = null;
            fragment.mTvShortDescription = null;
            fragment.mTvReferrals = null;
            fragment.mTvLink = null;
            fragment.mTvFooter = null;
            fragment.mTvTitle = null;
            fragment.mTvCashBackEarned = null;
            fragment.mLlShareInfo = null;
            fragment.mLlShareOption = null;
            fragment.mErrorLayout = null;
            fragment.mRlInviteContainer = null;
            // Each listener is removed before its reference is dropped, so the views can no longer
            // call into the fragment.
            this.termsView.setOnClickListener(null);
            this.termsView = null;
            this.copyLinkView.setOnClickListener(null);
            this.copyLinkView = null;
            this.shareEmailView.setOnClickListener(null);
            this.shareEmailView = null;
            this.shareFacebookView.setOnClickListener(null);
            this.shareFacebookView = null;
            this.shareSmsView.setOnClickListener(null);
            this.shareSmsView = null;
            this.shareTwitterView.setOnClickListener(null);
            this.shareTwitterView = null;
            this.shareLinkView.setOnClickListener(null);
            this.shareLinkView = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
        }
    }
}
