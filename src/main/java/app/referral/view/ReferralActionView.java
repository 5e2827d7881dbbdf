/*
 * Screen contract the referral presenter drives: invite content, referral details, and content
 * recovered from an error response, each given as a Content.
 */
package app.referral.view;

import com.torrara.lifeprofile.network.response.referrals.Content;

import yml.com.baselibrary.base.BaseView;

public interface ReferralActionView extends BaseView {

    void showInviteContent(Content inviteContent);

    void showReferralDetails(Content content);

    void showCachedContent(com.torrara.lifeprofile.network.response.referrals.Content content);
}
