/*
 * Drives the refer panel of the home screen: setUp signs in, opens the home screen, taps the first
 * product row and keeps the view of the InviteFragment that appears, after checking its campaign
 * argument. The test then walks that view through making the link, sharing it by mail, showing the
 * link with its earnings, copying it and opening the terms. It waits on view states between taps
 * because the work behind each tap finishes later.
 */
package com.torrara.lifeprofile.features.invite;

import static com.torrara.lifeprofile.AppHost.idle;
import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.invite.fragment.InviteFragment;
import com.torrara.lifeprofile.features.settings.activities.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Job R5 from the refer panel of the home screen, against the REST stand-in: the first tap on the
 * get-link button makes the link and offers the share buttons, the next one shows the link and its
 * earnings; the mail carries the link, the link is copied, the terms page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    private HomeActivity home;
    /**
     * The InviteFragment's root view; every lookup in visible and text goes through it, so setUp
     * must set it before any test step.
     */
    private View invite;

    @Before
    public void openInviteOfAna() {
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.rv_products);
        // A view holder exists only once the list is laid out and bound, so each pass lays the
        // list out again and waits for both a first row and more than one item.
        waitFor(() -> {
            AppHost.layout(products);
            return products.findViewHolderForAdapterPosition(0) != null && products.getAdapter().getItemCount() > 1;
        });
        // The first row opens the invite panel; idle lets the fragment transaction run before the
        // fragment is looked up in the container.
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        InviteFragment fragment = (InviteFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("CAMP-1", fragment.getArguments().getString("ambassadorCampaignId"));
        invite = fragment.getView();
    }

    @Test
    public void linkIsMadeSharedCopiedAndItsTermsOpen() {
        // nothing cached yet: the get-link button loads the invitation and makes the link
        waitFor(() -> visible(R.id.ll_error));
        // The first tap makes the link; the wait needs the container, the share options and a
        // non-empty link all at once.
        invite.findViewById(R.id.tv_share_link).performClick();
        waitFor(() -> visible(R.id.rl_invite_container) && visible(R.id.ll_share_option) && !text(R.id.tv_link).isEmpty());
        assertEquals("Invite friends", text(R.id.tv_title));

        // Built only to compare its action with the intent the app starts.
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A compose activity that answers mailto SENDTO intents is registered before the tap, so
        // the app's mail intent has an activity to resolve to.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "mail.app.Compose"), filter);
        idle();
        invite.findViewById(R.id.iv_share_email).performClick();
        // The started intent is kept, and its text extra is checked later, once the link shown on
        // screen is known.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(mail.getAction(), sent.getAction());
        assertEquals("Try LifeProfile", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // sharing it: the link and its earnings are shown, and the link can be copied
        idle();
        // The second tap on the same button shows the share info instead of making another link.
        invite.findViewById(R.id.tv_share_link).performClick();
        waitFor(() -> visible(R.id.ll_share_info));
        String link = text(R.id.tv_link);
        assertTrue(link.startsWith("https://app.service.example/r/"));
        // The mail text ends with the same link the screen shows, so both come from one
        // invitation.
        assertEquals("I use LifeProfile. Get $10 off with my link. " + link, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("$0.00", text(R.id.tv_cashback_earned));
        idle();
        invite.findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the displayed link.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        idle();
        invite.findViewById(R.id.tv_terms).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page opens in WebActivity, with its address passed in the webUrl extra.
        assertEquals("https://app.vendor.example/product/cashback/termsofservice/", terms.getStringExtra("webUrl"));
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private boolean visible(int id) {
        return invite.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) invite.findViewById(id)).getText().toString();
    }
}
