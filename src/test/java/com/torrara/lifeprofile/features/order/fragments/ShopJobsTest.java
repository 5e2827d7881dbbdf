package com.torrara.lifeprofile.features.order.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.interactor.ProfileInteractor;
import app.util.Prefs;

import com.shopify.buy3.InProcessStore;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.network.api.Orig3nApiService;
import com.torrara.lifeprofile.network.request.login.LoginRequest;
import com.torrara.lifeprofile.network.response.invite.EStoreDetail;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.rest.RestStandIn;

/**
 * The shop jobs P1-P6, each from the screen where the user begins it, with the REST stand-in and the
 * in-process store stand-in behind them. The screens are hosted directly (ShopHostActivity), and the
 * test checks the action and bundle each one hands its host; one test follows them from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    private ShopHostActivity host;

    @Before
    public void signInWithStore() throws Exception {
        RestStandIn.start();
        RestStandIn.reset();
        Prefs.putString("api_base_url", RestStandIn.baseUrl());
        Orig3nApiService api = new Orig3nApiService();
        LoginRequest login = new LoginRequest();
        login.setEmail("ana@example.com");
        login.setPassword("Passw0rd1");
        login.setDeviceToken("device-1");
        await(api.login(login));
        // what StoreDetailPresenterImpl keeps from the store details the home screen loads
        EStoreDetail store = await(api.getEStoreDetail()).get(0);
        Prefs.putString("shop_domain", store.getShopDomain());
        Prefs.putString("access_token", store.getAppKey());
        // the profile the home screen keeps in the database, which the customer-details screen reads
        new ProfileInteractor(RuntimeEnvironment.getApplication()).saveProfile(await(api.getProfile()));
        host = Robolectric.buildActivity(ShopHostActivity.class).setup().get();
    }

    @After
    public void declinePaymentsAgain() {
        InProcessStore.approveCardPayments(false);
    }

    @Test
    public void p1ProductPageShowsPricesAndAnUnknownProductGoesBack() {
        Fragment page = show(PurchaseProductFragment.newInstance(productArgs("5001", "Complete", 102)));
        waitUntil(() -> text(page, R.id.tv_product_price).length() > 0);
        assertEquals("$199.00", text(page, R.id.tv_product_price));
        assertEquals("USD", text(page, R.id.tv_product_price_currency));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_product_price_actual).getVisibility());
        assertEquals("$249.00", text(page, R.id.tv_product_price_actual));

        Fragment unknown = show(PurchaseProductFragment.newInstance(productArgs("4999", "Gone", 1)));
        AlertDialog dialog = waitForDialog(unknown.getString(R.string.product_details_unavailable));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForAction(6);
    }

    @Test
    public void p2BuyCreatesTheCheckoutForTheCart() {
        Bundle cart = buy("5002", "Fitness", 101);
        Checkout checkout = cart.getParcelable("checkout");
        assertEquals(1, checkout.getLineItems().size());
        assertEquals(1, checkout.getLineItems().get(0).getQuantity());
        assertEquals(new BigDecimal("99.00"), checkout.getSubtotalPrice());
        assertEquals("Fitness", cart.getString("productName"));
        assertEquals(101, cart.getInt("productID"));
        assertFalse(cart.getBoolean("is_inapp_purchase"));
    }

    @Test
    public void p3PromoCodeChangesTheTotalAndQuantityTheSubtotal() {
        Fragment cart = show(ProductPromoCodeFragment.newInstance(buy("5002", "Fitness", 101)));
        assertEquals("$99.00", text(cart, R.id.tv_product_price));
        enter(cart, R.id.et_enter_promo, "NOPE");
        click(cart, R.id.tv_apply_promo);
        waitForDialog(cart.getString(R.string.promo_code_fail_msg));
        assertEquals("", text(cart, R.id.et_enter_promo));

        enter(cart, R.id.et_enter_promo, "welcome10");
        click(cart, R.id.tv_apply_promo);
        waitUntil(() -> visible(cart, R.id.rl_product_total));
        assertEquals("$-9.90", text(cart, R.id.tv_discount_price));
        assertEquals("$89.10", text(cart, R.id.tv_product_total_price));
        click(cart, R.id.tv_discount_remove);
        waitUntil(() -> !visible(cart, R.id.rl_product_total));

        Bundle inApp = buy("5101", "In-app report", 101);
        inApp.putBoolean("is_inapp_purchase", true);
        Fragment inAppCart = show(ProductPromoCodeFragment.newInstance(inApp));
        assertTrue(visible(inAppCart, R.id.qty_controller));
        click(inAppCart, R.id.iv_add);
        waitUntil(() -> text(inAppCart, R.id.tv_product_price).equals("$19.98"));
        assertEquals("2", text(inAppCart, R.id.iv_quantity));
    }

    @Test
    public void p4CustomerDetailsArePrefilledAndSavedOnTheCheckout() {
        Fragment details = showCustomerDetails(withPromo("5002", "Fitness", null));
        click(details, R.id.tv_continue_payment);
        Checkout checkout = waitForAction(0x21).getParcelable("checkout");
        assertEquals("Boston", checkout.getCustomerAddress().getCity());
        assertEquals("Massachusetts", checkout.getCustomerAddress().getProvince());
        assertEquals("ana@example.com", checkout.getEmailId());
        assertEquals(new BigDecimal("7.92"), checkout.getTaxPrice());
    }

    @Test
    public void addressValidationKeepsTheUserOnTheForm() {
        Fragment details = showCustomerDetails(withPromo("5002", "Fitness", null));
        View billing = details.getView().findViewById(R.id.cv_billing_address);
        EditText city = billing.findViewById(R.id.et_city);
        city.setText("");
        ((EditText) billing.findViewById(R.id.et_phone_optional)).setText("12");
        click(details, R.id.tv_continue_payment);
        settle();
        int error = ContextCompat.getColor(host, R.color.color_error_darkred);
        assertEquals(error, city.getCurrentTextColor());
        assertEquals(error, ((EditText) billing.findViewById(R.id.et_phone_optional)).getCurrentTextColor());
        assertTrue(host.actions.isEmpty());
    }

    @Test
    public void noShippingRatesForACountryTheStoreDoesNotShipTo() {
        Fragment details = showCustomerDetails(withPromo("5002", "Fitness", null));
        ((EditText) details.getView().findViewById(R.id.cv_billing_address).findViewById(R.id.et_country)).setText("Iceland");
        click(details, R.id.ll_same_billing_address);
        click(details, R.id.tv_continue_payment);
        waitForDialog(details.getString(R.string.shipping_not_supported, "Massachusetts"));
        assertTrue(host.actions.isEmpty());
    }

    @Test
    public void p5ShippingAndTaxesAreShownWithTheDiscountedTotal() {
        Fragment payment = showPayment(withPromo("5002", "Fitness", "WELCOME10"));
        assertEquals("$-9.90", text(payment, R.id.tv_discount_price));
        assertEquals("$5.00", text(payment, R.id.tv_shipping_price));
        assertEquals("$7.13", text(payment, R.id.tv_taxes_price));
        assertEquals("$101.23", text(payment, R.id.tv_total_price));
        // before the discount: 101.23 + 9.90
        assertEquals("$106.13", text(payment, R.id.tv_purchased_product_price));
    }

    @Test
    public void p6CardPaymentIsDeclinedUnlessTheStoreAcceptsIt() {
        ProductCreditCardPaymentFragment payment = showPayment(withPromo("5001", "Complete", null));
        assertEquals(payment.getString(R.string.free_shipping), text(payment, R.id.tv_shipping_price));
        enter(payment, R.id.et_name_on_card, "Ana Lima");
        enter(payment, R.id.et_card_number, "4242424242424242");
        enter(payment, R.id.et_card_cvv, "123");
        payment.onPicked(2, "March", 5, "2031");
        click(payment, R.id.tv_complete_order);
        waitForDialog(payment.getString(R.string.checkout_in_complete));
        assertTrue(host.actions.isEmpty());

        InProcessStore.approveCardPayments(true);
        click(payment, R.id.tv_complete_order);
        AlertDialog done = waitForDialog(payment.getString(R.string.checkout_complete, "Complete"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(102, waitForAction(34).getInt("productID"));
    }

    @Test
    public void homeOpensTheShopScreensInTheirOrder() {
        Prefs.putBoolean("user_logged_in", true);
        Prefs.putString("selected_user_email", "ana@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.rv_products);
        waitUntil(() -> laidOut(products).getAdapter() != null && products.getAdapter().getItemCount() == 4);
        // "Skin" is not bought yet: its order button opens the product page
        laidOut(products).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_order_report).performClick();
        Fragment page = waitForTop(home, PurchaseProductFragment.class);
        waitUntil(() -> text(page, R.id.tv_product_price).length() > 0);
        click(page, R.id.btn_add_product);
        click(waitForTop(home, ProductPromoCodeFragment.class), R.id.btn_pay_card);
        Fragment details = waitForTop(home, CustomerDetailsFragment.class);
        waitUntil(() -> text(details, R.id.et_email_id).equals("ana@example.com"));
        EditText firstName = details.getView().findViewById(R.id.cv_billing_address).findViewById(R.id.et_first_name);
        waitUntil(() -> firstName.getText().length() > 0);
        click(details, R.id.tv_continue_payment);
        Fragment payment = waitForTop(home, ProductCreditCardPaymentFragment.class);
        assertEquals("Skin", text(payment, R.id.tv_purchased_product_name));
    }

    // ---------------------------------------------------------------- the steps before each screen

    private static Bundle productArgs(String storeId, String name, int productId) {
        Bundle args = new Bundle();
        args.putInt("productID", productId);
        args.putString("productName", name);
        args.putString("productShortDescriptionTitle", name);
        args.putString("productShortDescription", name + " kit");
        args.putString("productStoreId", storeId);
        return args;
    }

    /** P1-P2: the product page's buy button; the bundle of action 18. */
    private Bundle buy(String storeId, String name, int productId) {
        Fragment page = show(PurchaseProductFragment.newInstance(productArgs(storeId, name, productId)));
        waitUntil(() -> text(page, R.id.tv_product_price).length() > 0);
        click(page, R.id.btn_add_product);
        return waitForAction(18);
    }

    /** P3: the cart's pay button, after the promo code if one is given; the bundle of action 20. */
    private Bundle withPromo(String storeId, String name, String code) {
        Fragment cart = show(ProductPromoCodeFragment.newInstance(buy(storeId, name, storeId.equals("5001") ? 102 : 101)));
        if (code != null) {
            enter(cart, R.id.et_enter_promo, code);
            click(cart, R.id.tv_apply_promo);
            waitUntil(() -> visible(cart, R.id.rl_discount_details));
        }
        click(cart, R.id.btn_pay_card);
        return waitForAction(20);
    }

    private Fragment showCustomerDetails(Bundle args) {
        Fragment details = show(CustomerDetailsFragment.newInstance(args));
        EditText firstName = details.getView().findViewById(R.id.cv_billing_address).findViewById(R.id.et_first_name);
        waitUntil(() -> firstName.getText().toString().equals("Ana"));
        return details;
    }

    /** P4 done: the payment screen with its shipping line applied. */
    private ProductCreditCardPaymentFragment showPayment(Bundle promoArgs) {
        Fragment details = showCustomerDetails(promoArgs);
        click(details, R.id.tv_continue_payment);
        ProductCreditCardPaymentFragment payment = ProductCreditCardPaymentFragment.newInstance(waitForAction(0x21));
        show(payment);
        waitUntil(() -> text(payment, R.id.tv_shipping_price).length() > 0);
        return payment;
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment waitForTop(HomeActivity home, Class<? extends Fragment> screen) {
        waitUntil(() -> screen.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private <F extends Fragment> F show(F fragment) {
        host.actions.clear();
        host.show(fragment);
        settle();
        return fragment;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static boolean visible(Fragment fragment, int id) {
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void enter(Fragment fragment, int id, String value) {
        ((EditText) fragment.getView().findViewById(id)).setText(value);
    }

    private static void click(Fragment fragment, int id) {
        settle();
        assertTrue(fragment.getView().findViewById(id).performClick());
    }

    private Bundle waitForAction(int action) {
        for (int i = 0; i < 1500; i++) {
            for (Pair<Integer, Bundle> sent : host.actions) {
                if (sent.first == action) {
                    host.actions.clear();
                    return sent.second;
                }
            }
            tick();
        }
        throw new AssertionError("no action " + action + "; sent " + host.actions);
    }

    private static AlertDialog waitForDialog(String message) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 1500; i++) {
            seen.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    TextView view = dialog.findViewById(android.R.id.message);
                    String shown = view == null ? "" : view.getText().toString();
                    if (shown.equals(message)) {
                        return (AlertDialog) dialog;
                    }
                    seen.add(shown);
                }
            }
            tick();
        }
        throw new AssertionError("no dialog '" + message + "'; shown " + seen);
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            tick();
        }
        fail("condition not met");
    }

    /** Lets the io work and the main looper run for a while. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            tick();
        }
    }

    /** Runs what the main looper has due within 50 ms (delays, debounces), then lets the io thread work. */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        for (int i = 0; i < 1000 && !observer.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer.assertNoErrors().values().get(0);
    }
}
