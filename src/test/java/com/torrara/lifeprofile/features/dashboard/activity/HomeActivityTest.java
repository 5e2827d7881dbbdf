/*
 * Robolectric tests drive HomeActivity after a sign-in through AppHost and check the tab pager,
 * the drawer, the products list, the genes tab, the retry path and logout against what RestStandIn
 * serves. Most tests call openHome, which signs in, builds the activity and waits until the
 * products list has more than one row. The helpers share the field home: rows turns the products
 * RecyclerView into labels, row returns one laid-out item view, top returns the fragment in the
 * main container, and cachedProducts reads the local product table. Offline cases call
 * RestStandIn.setUnavailable before a second startHome, so the new activity can draw only on what
 * the first load stored.
 */
package com.torrara.lifeprofile.features.dashboard.activity;

import static com.torrara.lifeprofile.AppHost.idle;
import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.Prefs;

import com.google.android.material.navigation.NavigationView;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.features.dashboard.fragments.ProductsFragment;
import com.torrara.lifeprofile.features.invite.fragment.InviteFragment;
import com.torrara.lifeprofile.features.order.fragments.PurchaseProductFragment;
import com.torrara.lifeprofile.features.profile.activity.RegisterCheekSwapActivity;
import com.torrara.lifeprofile.features.profile.fragments.ProfileFragment;
import com.torrara.lifeprofile.features.report.fragment.QualifierSummaryFragment;
import com.torrara.lifeprofile.features.report.fragment.ReportFragment;
import com.torrara.lifeprofile.features.splash.activity.SplashActivity;
import com.torrara.lifeprofile.network.response.dashboard.Product;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.rest.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Activity under test, replaced by every startHome and by tests that build it directly; every
     * helper reads it, so helpers only work after one of those has run.
     */
    private HomeActivity home;

    @Before
    public void serve() {
        // Runs before each test; signing in is left to the tests, because some fill the database
        // or cut the server first.
        AppHost.serve();
    }

    private void openHome(String email, String password) {
        // The sign-in comes before the activity is built, so its first load already runs with a
        // session.
        AppHost.signIn(email, password);
        startHome();
    }

    private void startHome() {
        // setup() takes the activity through create, start and resume, so its first data load has
        // begun when this returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // More than one row means the first load has been bound to the list, so assertions never
        // read an empty adapter.
        waitFor(() -> rows().size() > 1);
    }

    @Test
    public void homeShowsBothTabsAndTheDrawerWithTheProfile() {
        openHome("ana@example.com", "Passw0rd1");
        ViewPager tabs = home.findViewById(R.id.vp_tab_container);
        // The pager holds exactly two tabs; the genes label switches it to index 1.
        assertEquals(2, tabs.getAdapter().getCount());
        home.findViewById(R.id.tv_life_genes).performClick();
        assertEquals(1, tabs.getCurrentItem());

        NavigationView drawer = home.findViewById(R.id.nav_view2);
        TextView name = drawer.getHeaderView(0).findViewById(R.id.tv_user_name);
        // The header name fills in only when the profile arrives, so it is awaited rather than
        // read at once.
        waitFor(() -> "Ana Lima".equals(name.getText().toString()));
        drawer.getHeaderView(0).findViewById(R.id.tv_register_cswap).performClick();
        // The cheek-swab screen is started for a result, so its intent sits in the for-result
        // queue, not in getNextStartedActivity.
        Intent swab = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RegisterCheekSwapActivity.class.getName(), swab.getComponent().getClassName());
        // performIdentifierAction dispatches the profile item as if it were tapped; idle lets the
        // fragment transaction commit before top() is read.
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        idle();
        assertTrue(top() instanceof ProfileFragment);
    }

    @Test
    public void myProductsComeFromTheServerAndStayForOfflineUse() {
        openHome("ana@example.com", "Passw0rd1");
        // the refer panel, then bought without a report, bought with one, not bought
        assertEquals(Arrays.asList("panel", "Complete", "Fitness", "Skin"), rows());
        // The same load stores the shop domain from the store details in Prefs.
        assertEquals("store.standin.local", Prefs.getString("shop_domain"));
        // Three cached products match the three product rows; the panel row is not a cached
        // product.
        assertEquals(3, cachedProducts().size());

        // With the server unreachable, the new activity below must rebuild all four rows, the
        // panel included, from what the first load kept.
        RestStandIn.setUnavailable(true);
        startHome();
        assertEquals(Arrays.asList("panel", "Complete", "Fitness", "Skin"), rows());
        // the panel opens the invite screen for its campaign
        row(0).performClick();
        idle();
        assertTrue(top() instanceof InviteFragment);
        // The invite fragment receives the panel's campaign id under the key ambassadorCampaignId.
        assertEquals("CAMP-1", top().getArguments().getString("ambassadorCampaignId"));
    }

    @Test
    public void aStoreWithoutAReferPanelTakesItAwayAndALaterOneBringsItBackAboveTheProducts() {
        openHome("ana@example.com", "Passw0rd1");
        ProductsFragment products = null;
        // Looks among the child fragments of the top fragment for the products tab; if several
        // matched, the last one would be kept.
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            if (tab instanceof ProductsFragment) {
                products = (ProductsFragment) tab;
            }
        }
        // showLoading2 clears the panel row, leaving only the three products in their order.
        products.showLoading2();
        assertEquals(Arrays.asList("Complete", "Fitness", "Skin"), rows());

        ReferPanel panel = new ReferPanel();
        panel.setAmbassadorCampaignId("CAMP-1");
        EStoreDetail store = new EStoreDetail();
        store.setReferPanel(new ArrayList<>(Arrays.asList(panel)));
        // A store whose refer panel list holds one entry puts the panel back at position 0, ahead
        // of the products.
        products.showEStoreInfo(store);
        assertEquals(Arrays.asList("panel", "Complete", "Fitness", "Skin"), rows());
    }

    @Test
    public void aFailedFirstLoadIsRetriedFromTheErrorView() {
        AppHost.signIn("ana@example.com", "Passw0rd1");
        // The server is cut before the activity exists, so the first load fails; startHome is not
        // used because its wait for rows would never be met.
        RestStandIn.setUnavailable(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View retry = home.findViewById(R.id.tv_retry);
        waitFor(retry::isShown);
        RestStandIn.setUnavailable(false);
        // With the server back, the retry reloads, and the error layout must hide once the four
        // rows are shown.
        retry.performClick();
        waitFor(() -> rows().equals(Arrays.asList("panel", "Complete", "Fitness", "Skin")));
        assertFalse(home.findViewById(R.id.ll_error).isShown());
    }

    @Test
    public void openingAProductFollowsItsState() {
        openHome("ana@example.com", "Passw0rd1");
        // published: its report
        row(2).performClick();
        waitFor(() -> top() instanceof QualifierSummaryFragment);
        // Row 2 is Fitness, bought with a report; its summary receives product id 101 as
        // productID.
        assertEquals(101, top().getArguments().getInt("productID"));
        // Back pops the summary so the list is on top again before the next row is clicked.
        home.onBackPressed();
        idle();

        // bought, report not out yet: the status message
        row(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is product_report_unavailable formatted with the product's name.
        assertEquals(home.getString(R.string.product_report_unavailable, "Complete"), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // not bought: the product page of its store product
        row(3).findViewById(R.id.tv_order_report).performClick();
        waitFor(() -> top() instanceof PurchaseProductFragment);
        assertEquals("5003", top().getArguments().getString("productStoreId"));
    }

    @Test
    public void theListKeepsBoughtProductsAndStoreProductsAndABoughtOneWithoutStoreIdAsksForSharingFirst() {
        // Alpha is bought and published with no store id, Beta is neither bought nor in a store
        // (empty id), Gamma is a store product, and Delta is bought but unpublished.
        List<Product> cached = Arrays.asList(
                product(101, "Alpha", true, true, null),
                product(201, "Beta", false, false, ""),
                product(202, "Gamma", false, false, "5003"),
                product(102, "Delta", true, false, "5001"));
        Orig3nDatabase db = Orig3nDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Inserting on the io scheduler with blockingAwait ensures the rows exist before the
        // activity reads the table.
        Completable.fromAction(() -> db.productDao().insertAll(cached)).subscribeOn(Schedulers.io()).blockingAwait();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        // With the server cut, the list below comes from these four cached products alone.
        RestStandIn.setUnavailable(true);
        startHome();
        // bought without a report, bought with one, then store products; Beta is neither
        assertEquals(Arrays.asList("Delta", "Alpha", "Gamma"), rows());

        RestStandIn.setUnavailable(false);
        row(1).performClick();
        // The sharing dialog is told apart by its cb_whitelable_terms box, since the latest dialog
        // may first be another AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.cb_whitelable_terms) != null);
        AlertDialog sharing = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button still leads on to Alpha's summary, product 101.
        sharing.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> top() instanceof QualifierSummaryFragment);
        assertEquals(101, top().getArguments().getInt("productID"));
    }

    /**
     * Builds a cached product; the one published flag sets both generated and published, and
     * partial publishing is always false.
     */
    private static Product product(int id, String name, boolean bought, boolean published, String storeId) {
        Product product = new Product();
        product.setId(id);
        product.setProductName(name);
        product.setHasPurchased(bought);
        product.setIsReportGenerated(published);
        product.setIsReportPublished(published);
        product.setIsPartiallyPublished(false);
        product.setStoreProductId(storeId);
        return product;
    }

    @Test
    public void theNyConsentComesFirstAndPublishesTheHeldReport() {
        openHome("dan@example.com", "Passw0rd4");
        // This account lists Fitness ahead of Complete, so row 1 here is the product whose report
        // is held.
        assertEquals(Arrays.asList("panel", "Fitness", "Complete", "Skin"), rows());
        row(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) terms.findViewById(R.id.cb_ny_terms)).setChecked(true);
        // The positive button is pressed only after cb_ny_terms is checked; the summary of product
        // 101 must open without home finishing.
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> top() instanceof QualifierSummaryFragment);
        assertFalse(home.isFinishing());
        assertEquals(101, top().getArguments().getInt("productID"));
    }

    @Test
    public void genesTabListsFiltersAndOpensAGeneReport() {
        openHome("ana@example.com", "Passw0rd1");
        home.findViewById(R.id.tv_life_genes).performClick();
        RecyclerView genes = home.findViewById(R.id.rv_genes);
        // The genes tab starts with five genes once loaded.
        waitFor(() -> genes.getAdapter().getItemCount() == 5);
        TextView search = home.findViewById(R.id.et_search_gene_text);
        // by gene name, short description or product name; the clear icon and an empty box reset
        search.setText("actn");
        waitFor(() -> genes.getAdapter().getItemCount() == 1);
        // The padded query still matches one gene, so surrounding spaces do not stop a match;
        // "fitness" then matches three genes through their product name.
        search.setText(" Sprint ");
        waitFor(() -> genes.getAdapter().getItemCount() == 1);
        search.setText("fitness");
        waitFor(() -> genes.getAdapter().getItemCount() == 3);
        home.findViewById(R.id.iv_close_icon).performClick();
        waitFor(() -> genes.getAdapter().getItemCount() == 5);
        search.setText("skin");
        waitFor(() -> genes.getAdapter().getItemCount() == 1);
        search.setText("");
        waitFor(() -> genes.getAdapter().getItemCount() == 5);

        // The list must be laid out before findViewHolderForAdapterPosition can return a holder.
        AppHost.layout(genes);
        ViewGroup tags = genes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_gene_type);
        // The first tag of the first gene opens its report with snpId 201 and productID 101.
        tags.getChildAt(0).performClick();
        idle();
        assertTrue(top() instanceof ReportFragment);
        assertEquals(201, top().getArguments().getInt("snpId"));
        assertEquals(101, top().getArguments().getInt("productID"));
        // the gene report's "view summary" opens its product's qualifier summary (action 67)
        waitFor(() -> top().getView() != null && top().getView().findViewById(R.id.tv_view_summary) != null);
        top().getView().findViewById(R.id.tv_view_summary).performClick();
        waitFor(() -> top() instanceof QualifierSummaryFragment);
        assertEquals(101, top().getArguments().getInt("productID"));
    }

    @Test
    public void returningFromAProfileScreenReloadsTheProfile() {
        openHome("ana@example.com", "Passw0rd1");
        TextView name = ((NavigationView) home.findViewById(R.id.nav_view2)).getHeaderView(0).findViewById(R.id.tv_user_name);
        waitFor(() -> "Ana Lima".equals(name.getText().toString()));
        // Clearing the name means the later wait can only pass if the profile is loaded again.
        name.setText("");
        // Action 21 starts an activity for result, which the next line reads.
        home.handleAction(21, new Bundle());
        Intent swab = shadowOf(home).getNextStartedActivityForResult().intent;
        // Delivering RESULT_OK for that intent is what triggers the profile reload.
        shadowOf(home).receiveResult(swab, Activity.RESULT_OK, new Intent());
        waitFor(() -> "Ana Lima".equals(name.getText().toString()));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndStartsOver() {
        openHome("ana@example.com", "Passw0rd1");
        home.findViewById(R.id.tv_logout).performClick();
        // Logout finishes the activity; afterwards the logged-in flag is false, the session id is
        // empty and the splash screen is started.
        waitFor(home::isFinishing);
        assertFalse(Prefs.getBoolean("user_logged_in"));
        assertEquals("", Prefs.getString("sessionid"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    private List<Product> cachedProducts() {
        // The read runs on the io scheduler and blocks until the table's rows arrive.
        return Orig3nDatabase.getInstance(home).productDao().loadAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    private Fragment top() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The product list as shown: "panel" for the refer panel, else each product's name. */
    private List<String> rows() {
        RecyclerView list = home.findViewById(R.id.rv_products);
        // Each call lays the list out again so every position has a bound view holder.
        AppHost.layout(list);
        List<String> rows = new ArrayList<>();
        // The adapter null check ends the loop at once, so an activity not yet bound yields an
        // empty list that startHome keeps waiting on.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(i);
            TextView name = row.findViewById(R.id.tv_product_name);
            // The panel row has no tv_product_name view, so a null lookup labels it "panel".
            rows.add(name == null ? "panel" : name.getText().toString());
        }
        return rows;
    }

    private View row(int position) {
        RecyclerView list = home.findViewById(R.id.rv_products);
        AppHost.layout(list);
        // The position must be one the layout bound; otherwise the holder is null and this call
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
