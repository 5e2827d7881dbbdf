/*
 * Runs each shop step from the screen that starts it, inside one home screen signed in before
 * every test. The helpers page, buy, customerDetails and payment chain the steps: each clicks one
 * screen's action and waits until the next fragment is on top of the home screen's container with
 * its view created. A test can thus start at any step with the earlier ones already done. Dialogs
 * are found by their message text, and card approval in InProcessStore is switched on in one test
 * and reset after every test.
 */
package com.torrara.lifeprofile.features.order.fragments;

import static com.torrara.lifeprofile.AppHost.idle;
import static com.torrara.lifeprofile.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.shopify.buy3.InProcessStore;
import com.torrara.lifeprofile.AppHost;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.dashboard.activity.HomeActivity;
import com.torrara.lifeprofile.features.dashboard.fragments.DashboardFragment;
import com.torrara.lifeprofile.network.response.order.checkout.Checkout;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop jobs P1-P6, each from the screen where the user begins it, hosted by the home screen as
 * the products tab opens them (action 17), with the REST stand-in and the in-process store stand-in
 * behind them; each screen's action leads the home screen to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Built fresh in setUp; top and every navigation read its fragment container.
     */
    private HomeActivity home;

    @Before
    public void openHomeOfAna() {
        AppHost.serve();
        AppHost.signIn("ana@example.com", "Passw0rd1");
        // the home screen keeps the store details and the profile the order screens read
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView products = home.findViewById(R.id.rv_products);
        // Waits until the products list has an adapter with exactly four rows before any action is
        // sent.
        waitFor(() -> AppHost.layout(products).getAdapter() != null && products.getAdapter().getItemCount() == 4);
    }

    @After
    public void declinePaymentsAgain() {
        // Card approval is InProcessStore state kept across tests, so without this reset the test
        // that turns it on would let later card payments go through.
        InProcessStore.approveCardPayments(false);
    }

    @Test
    public void p1ProductPageShowsPricesAndAnUnknownProductGoesBack() {
        Fragment page = page("5001", "Complete", 102);
        assertEquals("$199.00", text(page, R.id.tv_product_price));
        assertEquals("USD", text(page, R.id.tv_product_price_currency));
        // The second price row is visible and shows 249.00 beside the 199.00 price.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_product_price_actual).getVisibility());
        assertEquals("$249.00", text(page, R.id.tv_product_price_actual));

        // Store id 4999 opens a new product page whose details cannot load; the wait needs a page
        // other than the first, so the old one is not mistaken for it.
        home.handleAction(17, productArgs("4999", "Gone", 1));
        waitFor(() -> top() instanceof PurchaseProductFragment && top() != page);
        AlertDialog dialog = dialog(page.getString(R.string.product_details_unavailable));
        // Confirming the alert goes back and leaves the first product page on top again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top() == page);
    }

    @Test
    public void p2BuyCreatesTheCheckoutForTheCart() {
        Bundle cart = buy("5002", "Fitness", 101).getArguments();
        // The cart receives the checkout in its arguments: one line item of quantity 1, with a
        // subtotal of the 99.00 price.
        Checkout checkout = cart.getParcelable("checkout");
        assertEquals(1, checkout.getLineItems().size());
        assertEquals(1, checkout.getLineItems().get(0).getQuantity());
        assertEquals(new BigDecimal("99.00"), checkout.getSubtotalPrice());
        assertEquals("Fitness", cart.getString("productName"));
        assertEquals(101, cart.getInt("productID"));
        // A cart opened from the product page is not an in-app purchase unless the caller sets the
        // flag.
        assertFalse(cart.getBoolean("is_inapp_purchase"));
    }

    @Test
    public void p3PromoCodeChangesTheTotalAndQuantityTheSubtotal() {
        Fragment cart = buy("5002", "Fitness", 101);
        waitFor(() -> text(cart, R.id.tv_product_price).equals("$99.00"));
        enter(cart, R.id.et_enter_promo, "NOPE");
        click(cart, R.id.tv_apply_promo);
        // An unknown code brings up the failure alert and empties the promo field.
        dialog(cart.getString(R.string.promo_code_fail_msg));
        assertEquals("", text(cart, R.id.et_enter_promo));

        enter(cart, R.id.et_enter_promo, "welcome10");
        click(cart, R.id.tv_apply_promo);
        waitFor(() -> visible(cart, R.id.rl_product_total));
        // welcome10 takes 9.90 off the 99.00 subtotal, so the total reads 99.00 - 9.90 = 89.10.
        assertEquals("$-9.90", text(cart, R.id.tv_discount_price));
        assertEquals("$89.10", text(cart, R.id.tv_product_total_price));
        click(cart, R.id.tv_discount_remove);
        // Removing the discount hides the totals block again.
        waitFor(() -> !visible(cart, R.id.rl_product_total));

        // an in-app product's cart, as its details screen hands it on, has a quantity
        Bundle inApp = new Bundle(buy("5101", "In-app report", 101).getArguments());
        inApp.putBoolean("is_inapp_purchase", true);
        Fragment inAppCart = next(18, inApp, ProductPromoCodeFragment.class);
        waitFor(() -> visible(inAppCart, R.id.qty_controller));
        click(inAppCart, R.id.iv_add);
        // One tap on add raises the quantity to 2, and the price shows two units: 19.98 is 2 ×
        // 9.99.
        waitFor(() -> text(inAppCart, R.id.tv_product_price).equals("$19.98"));
        assertEquals("2", text(inAppCart, R.id.iv_quantity));
    }

    @Test
    public void p4CustomerDetailsArePrefilledAndSavedOnTheCheckout() {
        Fragment details = customerDetails(null);
        click(details, R.id.tv_continue_payment);
        // Continuing saves the prefilled address and e-mail on the checkout, which reaches the
        // payment screen in its arguments along with the tax.
        Checkout checkout = waitForTop(ProductCreditCardPaymentFragment.class).getArguments().getParcelable("checkout");
        assertEquals("Boston", checkout.getCustomerAddress().getCity());
        assertEquals("Massachusetts", checkout.getCustomerAddress().getProvince());
        assertEquals("ana@example.com", checkout.getEmailId());
        assertEquals(new BigDecimal("7.92"), checkout.getTaxPrice());
    }

    @Test
    public void addressValidationKeepsTheUserOnTheForm() {
        Fragment details = customerDetails(null);
        View billing = details.getView().findViewById(R.id.cv_billing_address);
        EditText city = billing.findViewById(R.id.et_city);
        EditText phone = billing.findViewById(R.id.et_phone_optional);
        // An empty city and a two-digit phone are both invalid; each is marked by turning its text
        // the error colour.
        city.setText("");
        phone.setText("12");
        click(details, R.id.tv_continue_payment);
        int error = ContextCompat.getColor(home, R.color.color_error_darkred);
        waitFor(() -> city.getCurrentTextColor() == error && phone.getCurrentTextColor() == error);
        // The details screen stays on top, so no navigation happened.
        assertTrue(top() == details);
    }

    @Test
    public void noShippingRatesForACountryTheStoreDoesNotShipTo() {
        Fragment details = customerDetails(null);
        ((EditText) details.getView().findViewById(R.id.cv_billing_address).findViewById(R.id.et_country)).setText("Iceland");
        click(details, R.id.ll_same_billing_address);
        click(details, R.id.tv_continue_payment);
        // The expected alert text is built with the province Massachusetts.
        dialog(details.getString(R.string.shipping_not_supported, "Massachusetts"));
        assertTrue(top() == details);
    }

    @Test
    public void p5ShippingAndTaxesAreShownWithTheDiscountedTotal() {
        // The promo code is applied on the cart before the details step, so the payment screen
        // starts from the discounted 89.10.
        Fragment payment = payment("5002", "Fitness", 101, "WELCOME10");
        assertEquals("$-9.90", text(payment, R.id.tv_discount_price));
        assertEquals("$5.00", text(payment, R.id.tv_shipping_price));
        assertEquals("$7.13", text(payment, R.id.tv_taxes_price));
        // The total adds shipping and taxes to the discounted subtotal: 89.10 + 5.00 + 7.13 =
        // 101.23.
        assertEquals("$101.23", text(payment, R.id.tv_total_price));
        // before the discount: 101.23 + 9.90
        assertEquals("$106.13", text(payment, R.id.tv_purchased_product_price));
    }

    @Test
    public void p6CardPaymentIsDeclinedUnlessTheStoreAcceptsIt() {
        ProductCreditCardPaymentFragment payment = payment("5001", "Complete", 102, null);
        // This product's shipping line shows the free-shipping text instead of an amount.
        assertEquals(payment.getString(R.string.free_shipping), text(payment, R.id.tv_shipping_price));
        enter(payment, R.id.et_name_on_card, "Ana Lima");
        enter(payment, R.id.et_card_number, "4242424242424242");
        enter(payment, R.id.et_card_cvv, "123");
        // Sets the card expiry through the fragment's picker callback, as the picker itself would.
        payment.onPicked(2, "March", 5, "2031");
        click(payment, R.id.tv_complete_order);
        // While card payments are declined, the order fails with the incomplete-checkout alert and
        // the payment screen stays.
        dialog(payment.getString(R.string.checkout_in_complete));
        assertTrue(top() == payment);

        // Same screen and same card; only the store's approval changes between the two attempts.
        InProcessStore.approveCardPayments(true);
        click(payment, R.id.tv_complete_order);
        // The success alert names the product; confirming it closes the shop screens.
        AlertDialog done = dialog(payment.getString(R.string.checkout_complete, "Complete"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the shop screens close and the products tab shows again
        waitForTop(DashboardFragment.class);
    }

    // ---------------------------------------------------------------- the steps before each screen

    private static Bundle productArgs(String storeId, String name, int productId) {
        // Builds the arguments the product page reads; the short description title repeats the
        // name, and the description adds " kit".
        Bundle args = new Bundle();
        args.putInt("productID", productId);
        args.putString("productName", name);
        args.putString("productShortDescriptionTitle", name);
        args.putString("productShortDescription", name + " kit");
        args.putString("productStoreId", storeId);
        return args;
    }

    /** P1: the product page the products tab opens for a product not bought. */
    private Fragment page(String storeId, String name, int productId) {
        // Waits for the price text, which stays empty until the page has filled it in.
        Fragment page = next(17, productArgs(storeId, name, productId), PurchaseProductFragment.class);
        waitFor(() -> text(page, R.id.tv_product_price).length() > 0);
        return page;
    }

    /** P2: the page's buy button; the cart it leads to. */
    private Fragment buy(String storeId, String name, int productId) {
        // Leads from a freshly opened product page to its cart.
        click(page(storeId, name, productId), R.id.btn_add_product);
        return waitForTop(ProductPromoCodeFragment.class);
    }

    /** P3: the cart's pay button, after the promo code if one is given; the customer details, prefilled. */
    private Fragment customerDetails(String code) {
        return customerDetails("5002", "Fitness", 101, code);
    }

    /**
     * With a code, waits for the discount details before paying so the checkout carries the
     * discount, then waits for the billing first name to be prefilled.
     */
    private Fragment customerDetails(String storeId, String name, int productId, String code) {
        Fragment cart = buy(storeId, name, productId);
        if (code != null) {
            enter(cart, R.id.et_enter_promo, code);
            click(cart, R.id.tv_apply_promo);
            waitFor(() -> visible(cart, R.id.rl_discount_details));
        }
        click(cart, R.id.btn_pay_card);
        Fragment details = waitForTop(CustomerDetailsFragment.class);
        EditText firstName = details.getView().findViewById(R.id.cv_billing_address).findViewById(R.id.et_first_name);
        waitFor(() -> firstName.getText().toString().equals("Ana"));
        return details;
    }

    /** P4 done: the payment screen with its shipping line applied. */
    private ProductCreditCardPaymentFragment payment(String storeId, String name, int productId, String code) {
        // Continues from the prefilled details and waits for the shipping line text, which stays
        // empty until the screen has filled it in.
        click(customerDetails(storeId, name, productId, code), R.id.tv_continue_payment);
        ProductCreditCardPaymentFragment payment = waitForTop(ProductCreditCardPaymentFragment.class);
        waitFor(() -> text(payment, R.id.tv_shipping_price).length() > 0);
        return payment;
    }

    // ---------------------------------------------------------------- helpers

    private Fragment top() {
        // The fragment currently in the home screen's container, or null when there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private <F extends Fragment> F next(int action, Bundle args, Class<F> screen) {
        // Keeps the fragment on top before the action, so a new screen of the same class counts
        // only once a different instance has replaced the old one.
        Fragment before = top();
        home.handleAction(action, args);
        waitFor(() -> screen.isInstance(top()) && top() != before && top().getView() != null);
        return screen.cast(top());
    }

    private <F extends Fragment> F waitForTop(Class<F> screen) {
        // Also waits for the view, since the helpers look up views through getView.
        waitFor(() -> screen.isInstance(top()) && top().getView() != null);
        return screen.cast(top());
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
        // Idles first so pending work from the last step runs; performClick returns true only when
        // the view has a click listener, so tapping an inert view fails the test.
        idle();
        assertTrue(fragment.getView().findViewById(id).performClick());
    }

    /** The alert showing the message, once it is up. */
    private static AlertDialog dialog(String message) {
        // A one-element array lets the lambda hand back the dialog it found.
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only a showing AlertDialog with a message view counts, and its message must
                // match exactly; dialogs shown earlier stay in the list, hence the isShowing
                // check.
                if (dialog instanceof AlertDialog && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null
                        && AppHost.message(dialog).equals(message)) {
                    found[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        // Returned only after the wait succeeds, so it holds the matched dialog.
        return found[0];
    }
}
