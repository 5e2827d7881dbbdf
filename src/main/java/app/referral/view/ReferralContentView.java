/*
 * Callbacks from the referral repository to its listener: invite-page content read from storage
 * and referral content fetched from the API.
 */
package app.referral.view;

import com.torrara.lifeprofile.network.response.referrals.Content;

import yml.com.baselibrary.base.LoadingCallback;

public interface ReferralContentView extends LoadingCallback {

    void showInvitePage(Content content);

    void showReferralContent(Content content);
}
