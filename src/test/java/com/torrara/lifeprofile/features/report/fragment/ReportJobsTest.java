/*
 * Runs the report flows from a live HomeActivity: each test signs in, builds the home activity and
 * waits for the store access token, then calls handleAction with an action code (5 opens a
 * product's qualifier summary, 8 a gene's report) and a bundle of arguments. waitForScreen polls
 * the home container until the expected fragment is on top with a view, and child() finds the
 * pieces a summary hosts. Assertions check the screens and also what the app stored: database rows
 * read on Schedulers.io, in-app clicks recorded by the server, and PDF files written to app and
 * external storage. The tests after the rules separator call single classes directly with inputs
 * built by hand.
 */
package com.torrara.lifeprofile.features.report.fragment;

import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.auth.AuthWebViewClient;
import app.data.loader.ReportFileSaver;
import app.report.view.ImageUriView;
import app.util.Prefs;

import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.db.Orig3nDatabase;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.order.fragments.ProductPromoCodeFragment;
import com.torrara.lifeprofile.network.response.report.LogicalSetQualifier;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.support.QualifierView;
import com.torrara.lifeprofile.support.ReportView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import standin.rest.RestStandIn;

/**
 * Jobs H5-H11, each from the report screen where the user begins it (signed in as the stand-in's
 * user with the published product 101), through the app's presenters, loaders and database against
 * the REST stand-in. The home screen hosts them and routes each action they send to the next
 * screen, as the app joins them. Then the rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    private Application app;
    /**
     * Kept as a controller rather than the activity so that newIntent can deliver the chooser's
     * save intent in the PDF test.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void signIn() {
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // the store details the home screen keeps for the store client
        waitFor(() -> !Prefs.getString("access_token").isEmpty());
    }

    @Test
    public void h5SummaryShowsQualifierCirclesAndBothTabsFromServerAndDatabase() {
        // An empty info HTML picks the plain-text product info screen; the summary tests here do
        // not depend on it.
        QualifierSummaryFragment summary = openSummary("");
        // Ana has one result under each qualifier of product 101; the left circle holds the last one
        QualifierView left = summary.getView().findViewById(R.id.qualifier_circle_gifted);
        // The left circle shows a count of 1 in its qualifier's colour.
        assertEquals("1", left.getText());
        assertEquals(Color.parseColor("#C62828"), left.getColor());
        assertEquals("Adapt", text(summary, R.id.tv_gifted));
        // Three qualifier rows are stored for product 101; their ids start with the product id, so
        // the pattern "101_%" matches all of them.
        assertEquals(3, Orig3nDatabase.getInstance(app).qualifierDao().getByQualifierId("101_%").subscribeOn(Schedulers.io()).blockingGet().size());

        // A tap on a circle with results adds exactly one popup row with the count sentence.
        left.performClick();
        LinearLayout popup = summary.getView().findViewById(R.id.ll_gifted_result);
        assertEquals(1, popup.getChildCount());
        assertEquals("You have 1 Adapt variant", ((TextView) popup.findViewById(R.id.tv_result_count)).getText().toString());

        QualifierProfileFragment profile = child(summary, QualifierProfileFragment.class);
        RecyclerView sets = profile.getView().findViewById(R.id.rv_logicalsets);
        // The logical sets load after the summary appears, so the list is polled until its single
        // row is there.
        waitFor(() -> sets.getAdapter().getItemCount() == 1);
        sets.getChildAt(0).performClick();
        // Tapping a set opens the HTML product info screen with the set's name and the product id
        // as a string.
        Bundle set = waitForScreen(ProductInfoFragment2.class).getArguments();
        assertEquals("Training plan", set.getString("productName"));
        assertEquals("101", set.getString("productID"));
        // Back pops the product info screen so the summary's children can be used again.
        home.get().onBackPressed();

        GeneByGeneFragment genes = child(summary, GeneByGeneFragment.class);
        LinearLayout sections = genes.getView().findViewById(R.id.ll_qualifier);
        // The gene tab has one section per qualifier, three in all.
        assertEquals(3, sections.getChildCount());
        RecyclerView giftedRows = sections.getChildAt(0).findViewById(R.id.rv_qualifier_by_gene);
        assertEquals(1, giftedRows.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out, so it is given a
        // 1000 by 1000 box to make row 0 exist to click.
        giftedRows.measure(0, 0);
        giftedRows.layout(0, 0, 1000, 1000);
        giftedRows.getChildAt(0).performClick();
        // Unlike the set screen, the gene report gets its product and SNP ids as ints.
        Bundle gene = waitForScreen(ReportFragment.class).getArguments();
        assertEquals(101, gene.getInt("productID"));
        assertEquals(201, gene.getInt("snpId"));
        assertEquals("ACTN3", gene.getString("geneName"));
    }

    @Test
    public void h6AnimationPlaysOnceThenTheSummaryOpensDirectly() {
        QualifierSummaryFragment first = openSummary("");
        QualifierAnimationFragment animation = child(first, QualifierAnimationFragment.class);
        assertNotNull(animation);
        // While the animation plays the summary content is INVISIBLE; it turns VISIBLE when the
        // animation ends and the animation fragment is removed.
        assertEquals(View.INVISIBLE, first.getView().findViewById(R.id.coordinate_layout_qualifiers).getVisibility());
        waitFor(() -> first.getView().findViewById(R.id.coordinate_layout_qualifiers).getVisibility() == View.VISIBLE);
        assertFalse(animation.isAdded());

        // A second opening finds no animation child and shows the content at once.
        QualifierSummaryFragment again = openSummary("");
        assertNull(child(again, QualifierAnimationFragment.class));
        assertEquals(View.VISIBLE, again.getView().findViewById(R.id.coordinate_layout_qualifiers).getVisibility());
    }

    @Test
    public void h7SnpReportShowsGaugeResultReferencesAndInAppsAndIsCached() {
        ReportFragment report = openReport();
        ReportView gauge = report.getView().findViewById(R.id.reportview);
        // The gauge centre carries the result's qualifier name.
        assertEquals("Gifted", gauge.getCenterText());
        // sorted CC, CT, TT with the result CC moved to the middle
        assertEquals(Arrays.toString(new int[]{Color.parseColor("#C62828"), Color.parseColor("#2E7D32"), Color.parseColor("#F9A825")}),
                Arrays.toString(gauge.getTriColors()));
        // One reference for this SNP, and two in-app offers in the pager with their card visible.
        assertEquals(1, ((RecyclerView) report.getView().findViewById(R.id.rv_reference)).getAdapter().getItemCount());
        ViewPager inApps = report.getView().findViewById(R.id.in_app_pager);
        assertEquals(2, inApps.getAdapter().getCount());
        assertEquals(View.VISIBLE, report.getView().findViewById(R.id.cv_in_app_product).getVisibility());
        // The report is cached under the SNP id followed by the product id, "201_101", with the
        // result variant CC.
        assertEquals("CC", Orig3nDatabase.getInstance(app).userSnpDao().findByProductSnpId("201_101").subscribeOn(Schedulers.io()).blockingGet().getResultVariant().getName());
    }

    @Test
    public void h8ProductInfoOpensAsTextOrAsHtml() {
        QualifierSummaryFragment summary = openSummary("");
        summary.getView().findViewById(R.id.iv_more_option_1).performClick();
        // Empty product info HTML opens the text screen with the product name and description from
        // the arguments.
        ProductInfoFragment info = waitForScreen(ProductInfoFragment.class);
        assertEquals("Fitness", text(info, R.id.tv_title));
        assertEquals("Fitness kit", text(info, R.id.tv_discription));
        info.getView().findViewById(R.id.iv_close).performClick();
        // Closing it returns to the very same summary instance, not a new one.
        assertEquals(summary, waitForScreen(QualifierSummaryFragment.class));

        QualifierSummaryFragment withHtml = openSummary("<p>About the fitness report.</p>");
        withHtml.getView().findViewById(R.id.iv_more_option_1).performClick();
        // Non-empty HTML opens the web page instead; the HTML is loaded exactly as given and the
        // no-data text is hidden.
        ProductInfoFragment2 page = waitForScreen(ProductInfoFragment2.class);
        WebView web = page.getView().findViewById(R.id.wv_main);
        assertEquals("<p>About the fitness report.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, page.getView().findViewById(R.id.tv_no_data_found).getVisibility());
    }

    @Test
    public void h9InAppPurchaseFromTheReportAndFromAWebLinkRecordsTheClick() {
        ReportFragment report = openReport();
        ViewPager inApps = report.getView().findViewById(R.id.in_app_pager);
        // The buy button inside the pager opens the purchase details, which get the product id,
        // SNP id and variant as strings.
        inApps.findViewById(R.id.tv_in_app_product_button).performClick();
        InAppPurchaseFragment details = waitForScreen(InAppPurchaseFragment.class);
        Bundle buy = details.getArguments();
        assertEquals("101", buy.getString("productID"));
        assertEquals("201", buy.getString("snpId"));
        assertEquals("CC", buy.getString("Variant"));
        // The server records the click as product id slash in-app id, "101/501".
        waitFor(() -> RestStandIn.inAppClicks("ana@example.com").contains("101/501"));

        assertEquals("Coach session", text(details, R.id.tv_product_name));
        assertEquals("Personal advice.", text(details, R.id.tv_product_highlite));
        // The price arrives later than the name and highlight, so the test waits for it before
        // checking out.
        waitFor(() -> text(details, R.id.tv_product_price_currency).length() > 0);
        details.getView().findViewById(R.id.btn_checkout).performClick();
        // Checkout opens the promo code screen flagged as an in-app purchase, with the success
        // message and a checkout holding one line item.
        Bundle checkout = waitForScreen(ProductPromoCodeFragment.class).getArguments();
        assertTrue(checkout.getBoolean("is_inapp_purchase"));
        assertEquals(101, checkout.getInt("productID"));
        assertEquals("Your coach will call you.", checkout.getString("inapp_purchase_success_msg"));
        assertEquals(1, ((Checkout) checkout.getParcelable("checkout")).getLineItems().size());

        // a link in the product's HTML summary asks for in-app 501 by id
        QualifierProfileFragment profile = child(openSummary(""), QualifierProfileFragment.class);
        WebView summaryPage = profile.getView().findViewById(R.id.wv_product_summary);
        // The summary's web client is called directly with a link whose path carries the purchase
        // marker followed by the id 501.
        shadowOf(summaryPage).getWebViewClient().shouldOverrideUrlLoading(summaryPage,
                "https://app.service.example/page/internalpurchase%3Dtrue%26%26inappid%3D501/");
        Bundle fromLink = waitForScreen(InAppPurchaseFragment.class).getArguments();
        assertEquals(501, ((InApp) fromLink.getParcelable("inAppItem")).getId());
        // A purchase started from a link is not tied to a gene, so its SNP id is empty.
        assertEquals("", fromLink.getString("snpId"));
    }

    @Test
    public void h10PdfIsDownloadedOpenedAndSavedToStorage() throws Exception {
        // Registers a chooser activity with a matching intent filter so the chooser intent the app
        // starts resolves to an activity.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName chooserScreen = new ComponentName("android", "android.ChooserActivity");
        packages.addActivityIfNotPresent(chooserScreen);
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(chooserScreen, chooser);

        // the home screen opens the product (action 5, as the products tab sends it)
        QualifierSummaryFragment summary = openSummary("");
        QualifierProfileFragment profile = child(summary, QualifierProfileFragment.class);
        waitFor(() -> ((RecyclerView) profile.getView().findViewById(R.id.rv_logicalsets)).getAdapter().getItemCount() == 1);
        profile.getView().findViewById(R.id.bt_download_pdf).performClick();
        List<Intent> started = new ArrayList<>();
        // Drains every recorded start on each poll and stops once the latest one is a chooser.
        waitFor(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                started.add(next);
            }
            return !started.isEmpty() && Intent.ACTION_CHOOSER.equals(started.get(started.size() - 1).getAction());
        });
        Intent opened = started.get(started.size() - 1);
        // The chooser wraps the viewer intent, whose data is the file provider's content URI for
        // the downloaded report.
        Intent viewer = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.torrara.lifeprofile.fileprovider/reports/report.pdf"), viewer.getData());
        // The downloaded file sits in the app's files directory and begins with the PDF header.
        assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "report.pdf").toPath())).startsWith("%PDF"));

        // the chooser's own "save" target brings the file back to the home screen
        Intent save = (Intent) opened.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri reportUri = save.getParcelableExtra("reportContentUri");
        // The save target carries the same content URI as the viewer under "reportContentUri".
        assertEquals(viewer.getData(), reportUri);
        // Storage permissions are granted before the intent is delivered so the copy to external
        // storage can be written.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivered to the home activity as a new intent, as if the user had picked the save
        // target in the chooser.
        home.newIntent(save);
        // The copy is named after the product, "Fitness Report.pdf", under LifeProfile/Reports in
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "LifeProfile/Reports/Fitness Report.pdf");
        waitFor(() -> ("Fitness report saved to " + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new String(Files.readAllBytes(saved.toPath())).startsWith("%PDF"));
    }

    @Test
    public void h11CategoryReportListsCategoriesThenTheirGenes() {
        child(openSummary(""), QualifierProfileFragment.class).getView().findViewById(R.id.tv_categories).performClick();
        CategoryInfoFragment categories = waitForScreen(CategoryInfoFragment.class);
        assertEquals("Fitness", categories.getArguments().getString("productName"));
        RecyclerView list = categories.getView().findViewById(R.id.rv_categories);
        // The category list loads asynchronously; two categories are expected.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // AppHost.layout gives the list child views so row 0 can be read and clicked.
        AppHost.layout(list);
        assertEquals("Power", ((TextView) list.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());

        list.getChildAt(0).performClick();
        // Tapping a category swaps the same list to gene rows; view type 0 marks category rows, so
        // a non-zero type at position 0 means the genes are showing.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getAdapter().getItemViewType(0) != 0);
        AppHost.layout(list);
        assertEquals("ACTN3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_gene_name)).getText().toString());
        // The variant label is the first child inside the row's variant container.
        assertEquals("CC", ((TextView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.fl_variant_type)).getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        Bundle gene = waitForScreen(ReportFragment.class).getArguments();
        assertEquals(101, gene.getInt("productID"));
        assertEquals(201, gene.getInt("snpId"));

        home.get().onBackPressed();
        // From the gene list, the toolbar back button returns the list to its categories while the
        // category screen stays open.
        waitForScreen(CategoryInfoFragment.class).getView().findViewById(R.id.iv_toolbar_back).performClick();
        assertEquals(0, list.getAdapter().getItemViewType(0));
        // A second toolbar back leaves the category screen altogether.
        categories.getView().findViewById(R.id.iv_toolbar_back).performClick();
        waitFor(() -> !(top() instanceof CategoryInfoFragment));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void qualifierCirclesTakeCountsAndColoursInReverseSortOrderAndDimWhenEmpty() {
        QualifierSummaryFragment summary = openSummary("");
        List<LogicalSetQualifier> qualifiers = new ArrayList<>();
        // Three qualifiers given out of order: sort ids 3, 1 and 2 with counts 0, 4 and 2.
        qualifiers.add(qualifier(7, "Low", "#111111", 3, 0));
        qualifiers.add(qualifier(5, "High", "#333333", 1, 4));
        qualifiers.add(qualifier(6, "Mid", "#222222", 2, 2));
        // Circles are filled in reverse sort order: left takes sort id 3 (count 0), middle takes 2
        // (count 2) and right takes 1 (count 4).
        summary.showQualifiers(qualifiers);

        QualifierView left = summary.getView().findViewById(R.id.qualifier_circle_gifted);
        QualifierView middle = summary.getView().findViewById(R.id.qualifier_circle_normal);
        QualifierView right = summary.getView().findViewById(R.id.qualifier_circle_adapt);
        assertEquals(Color.parseColor("#111111"), left.getColor());
        // A qualifier with count 0 shows no number and a circle dimmed to alpha 0.3; one with
        // results stays at alpha 1.
        assertEquals("", left.getText());
        assertEquals(0.3f, left.getAlpha(), 0f);
        assertEquals("2", middle.getText());
        assertEquals(Color.parseColor("#333333"), right.getColor());
        assertEquals("4", right.getText());
        assertEquals(1f, right.getAlpha(), 0f);
        assertEquals("High", text(summary, R.id.tv_adapt));
        // a tap on an empty circle opens no popup
        left.performClick();
        // A tap on an empty circle adds no popup row.
        assertEquals(0, ((ViewGroup) summary.getView().findViewById(R.id.ll_gifted_result)).getChildCount());
        right.performClick();
        // With 4 results the sentence uses "variants", whereas a count of 1 earlier read
        // "variant".
        assertEquals("You have 4 High variants", ((TextView) summary.getView().findViewById(R.id.ll_adapt_result)
                .findViewById(R.id.tv_result_count)).getText().toString());
    }

    @Test
    public void inAppLinksCarryTheirIdsBetweenTheMarkerAndTheNextSlash() {
        List<String> ids = new ArrayList<>();
        // The listener only records the ids that purchase requests carry; the load callbacks are
        // left empty.
        AuthWebViewClient client = new AuthWebViewClient(app, new AuthWebViewClient.WebViewListener() {
            @Override
            public void onPurchaseRequested(String inAppId) {
                ids.add(inAppId);
            }

            @Override
            public void onLoadStarted(WebView view, String url, android.graphics.Bitmap favIcon) {
            }

            @Override
            public void onLoadFinished(WebView view, String url) {
            }

            @Override
            public void onLoadError() {
            }
        }, true);
        WebView web = new WebView(home.get());
        String marker = "internalpurchase%3Dtrue%26%26inappid%3D";
        // Two markers in one URL give two ids, each running from the end of its marker to the next
        // slash, and the link is handled in the app.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://x.example/a/" + marker + "501/b/" + marker + "77/"));
        // A marker with no slash after its id yields no id, so only two ids are recorded.
        client.shouldOverrideUrlLoading(web, "https://x.example/" + marker + "88");
        assertEquals(Arrays.asList("501", "77"), ids);
        // any other link goes to the browser, not to a purchase
        client.shouldOverrideUrlLoading(web, "https://x.example/guide/");
        // A link without the marker adds no purchase request.
        assertEquals(2, ids.size());
    }

    @Test
    public void aPdfDownloadThatBreaksOffGivesNoContentUri() {
        List<Uri> shown = new ArrayList<>();
        ReportFileSaver saver = new ReportFileSaver();
        // onError fails the test, so a broken download has to be reported through showImage.
        saver.addCallback(new ImageUriView() {
            @Override
            public void showImage(Uri uri) {
                shown.add(uri);
            }

            @Override
            public void startView() {
            }

            @Override
            public void stopView() {
            }

            @Override
            public void onError(Throwable t) {
                fail(t.toString());
            }
        });
        // A body whose every read throws, standing in for a connection that breaks off
        // mid-download.
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // A content length of -1 means unknown length; the failed read leads to Uri.EMPTY being
        // shown.
        saver.saveBody(ResponseBody.create(MediaType.parse("application/pdf"), -1, Okio.buffer(Okio.source(broken))), app);
        waitFor(() -> shown.size() == 1);
        // A complete body afterwards still saves and yields the file provider URI for report.pdf.
        saver.saveBody(ResponseBody.create(MediaType.parse("application/pdf"), "%PDF-1.4"), app);
        waitFor(() -> shown.size() == 2);
        assertEquals(Arrays.asList(Uri.EMPTY, Uri.parse("content://com.torrara.lifeprofile.fileprovider/reports/report.pdf")), shown);
    }

    // ---------------------------------------------------------------- helpers

    private QualifierSummaryFragment openSummary(String infoHtml) {
        // Action 5 is the one the products tab sends to open a product's qualifier summary.
        home.get().handleAction(5, summaryArgs(infoHtml));
        QualifierSummaryFragment summary = waitForScreen(QualifierSummaryFragment.class);
        // Waits until the left circle shows a number, which happens once qualifiers have loaded;
        // it relies on the first qualifier having results.
        waitFor(() -> !((QualifierView) summary.getView().findViewById(R.id.qualifier_circle_gifted)).getText().isEmpty());
        return summary;
    }

    /** What the products tab hands the host for a published product. */
    private static Bundle summaryArgs(String infoHtml) {
        Bundle args = new Bundle();
        args.putInt("productID", 101);
        args.putString("productName", "Fitness");
        args.putString("productDescription", "Fitness kit");
        args.putString("productSummaryHtml", "<p>Your fitness summary.</p>");
        // An empty string selects the text info screen and non-empty HTML the web page, as the
        // product info test shows.
        args.putString("productInfoHtml", infoHtml);
        return args;
    }

    private ReportFragment openReport() {
        Bundle args = new Bundle();
        args.putInt("productID", 101);
        args.putInt("snpId", 201);
        args.putString("geneName", "ACTN3");
        // Action 8 opens the SNP report for the gene named in the bundle.
        home.get().handleAction(8, args);
        ReportFragment report = waitForScreen(ReportFragment.class);
        // The screen is ready once the result variant text reads CC.
        waitFor(() -> text(report, R.id.tv_result_varient).equals("CC"));
        return report;
    }

    /**
     * Builds a qualifier with an empty description and no genes, so showQualifiers only has the
     * name, colour, sort id and count to work with.
     */
    private static LogicalSetQualifier qualifier(int id, String name, String colour, int sortId, int count) {
        LogicalSetQualifier qualifier = new LogicalSetQualifier();
        qualifier.setId(id);
        qualifier.setName(name);
        qualifier.setColorCode(colour);
        qualifier.setSortId(sortId);
        qualifier.setCount(count);
        qualifier.setDescription("");
        qualifier.setGenes(new ArrayList<>());
        return qualifier;
    }

    private Fragment top() {
        return home.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The screen the home screen shows on top once it has routed the last action. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F waitForScreen(Class<F> type) {
        // Checks the type and the view on each poll, because the fragment can be on top before its
        // view is created.
        waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return (F) top();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        // Returns the first child of the given type, or null when the parent hosts none, which the
        // animation test relies on.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        return null;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
