/*
 * Stand-in for the store server behind the Shopify Buy SDK (see Storefront.java). The store is a billing service,
 * so it is not rebuilt: this keeps checkouts in process for the catalogue of StoreCatalogue, with line items and
 * quantities, the one discount code, shipping rates for an address (none for a country it doesn't ship to), tax and
 * totals, a card vault, and payments. Every card payment is declined (unpaid) unless a test turns
 * approveCardPayments on; the app never calls that hook.
 */
package com.shopify.buy3;

import static com.shopify.buy3.Selection.map;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Error;
import com.shopify.graphql.support.ID;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class InProcessStore {
    private static final Map<String, InProcessStore> SHOPS = new HashMap<>();
    private static volatile boolean approvePayments;

    /** Test hook (the app never calls it): while on, card payments succeed and place an order. */
    public static void approveCardPayments(boolean approve) {
        approvePayments = approve;
    }

    static synchronized InProcessStore forShop(String domain) {
        InProcessStore store = SHOPS.get(domain);
        if (store == null) {
            store = new InProcessStore(domain);
            SHOPS.put(domain, store);
        }
        return store;
    }

    /** Stores a card in the vault at vaultUrl and answers its token; a bad card or an unknown vault fails. */
    static String vault(String vaultUrl, CreditCard card) throws IOException {
        InProcessStore store = null;
        synchronized (InProcessStore.class) {
            for (InProcessStore shop : SHOPS.values()) if (shop.cardVaultUrl.equals(vaultUrl)) store = shop;
        }
        if (store == null) throw new IOException("No card vault at " + vaultUrl);
        String problem = cardProblem(card);
        if (problem != null) throw new IOException("Card vault refused the card: " + problem);
        String token = "vault-" + UUID.randomUUID();
        synchronized (store) {
            store.vaultTokens.add(token);
        }
        return token;
    }

    private static String cardProblem(CreditCard card) {
        if (isBlank(card.firstName) || isBlank(card.lastName)) return "name is missing";
        String number = card.number == null ? "" : card.number.replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return "number is invalid";
        if (card.verificationCode == null || !card.verificationCode.matches("\\d{3,4}")) return "verification code is invalid";
        int month = card.expireMonth != null && card.expireMonth.matches("\\d{1,2}") ? Integer.parseInt(card.expireMonth) : 0;
        int year = card.expireYear != null && card.expireYear.matches("\\d{4}") ? Integer.parseInt(card.expireYear) : 0;
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year * 12 + month < thisMonth) return "expiry date is invalid";
        return null;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static ID gid(String type, String key) {
        String gid = "gid://shopify/" + type + "/" + key;
        return new ID(Base64.getEncoder().encodeToString(gid.getBytes(StandardCharsets.UTF_8)));
    }

    /** {type, key} of a global id, or null when it isn't one. */
    private static String[] parseGid(ID id) {
        try {
            String gid = new String(Base64.getMimeDecoder().decode(id.toString().trim()), StandardCharsets.UTF_8);
            String[] parts = gid.startsWith("gid://shopify/") ? gid.substring(14).split("/", 2) : null;
            return parts != null && parts.length == 2 ? parts : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The key of a global id of this type, or null when the id is none. */
    private static String key(ID id, String type) {
        String[] gid = id == null ? null : parseGid(id);
        return gid != null && gid[0].equals(type) ? gid[1] : null;
    }

    private static BigDecimal money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> userError(String message, String... field) {
        return map("field", Arrays.asList(field), "message", message);
    }

    private static final class Line {
        final ID id;
        StoreCatalogue.Item item;
        int quantity;

        Line(ID id, StoreCatalogue.Item item, int quantity) {
            this.id = id;
            this.item = item;
            this.quantity = quantity;
        }
    }

    private final class CheckoutState {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final ID id = gid("Checkout", token);
        final List<Line> lines = new ArrayList<>();
        String email;
        Map<String, Object> shippingAddress;
        String shippingHandle;
        boolean discounted;
        Map<String, Object> order;

        BigDecimal subtotal() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Line line : lines) sum = sum.add(line.item.price.multiply(BigDecimal.valueOf(line.quantity)));
            if (discounted) sum = sum.subtract(sum.multiply(StoreCatalogue.DISCOUNT_RATE));
            return money(sum);
        }

        BigDecimal taxRate() {
            Object country = shippingAddress == null ? null : shippingAddress.get("country");
            return country == null ? null : StoreCatalogue.TAX_RATES.get(country.toString().trim().toLowerCase(Locale.US));
        }

        /** Null without a shipping address; empty for a country the store doesn't ship to. */
        List<Map<String, Object>> rates() {
            if (shippingAddress == null) return null;
            if (taxRate() == null) return Collections.emptyList();
            BigDecimal standard = subtotal().compareTo(StoreCatalogue.FREE_SHIPPING_FROM) >= 0
                    ? money(BigDecimal.ZERO) : StoreCatalogue.STANDARD_PRICE;
            return Arrays.asList(
                    map("handle", StoreCatalogue.STANDARD, "price", standard, "title", "Standard"),
                    map("handle", StoreCatalogue.EXPRESS, "price", StoreCatalogue.EXPRESS_PRICE, "title", "Express"));
        }

        Map<String, Object> rate(String handle) {
            List<Map<String, Object>> rates = rates();
            if (rates != null) for (Map<String, Object> rate : rates) if (rate.get("handle").equals(handle)) return rate;
            return null;
        }

        Map<String, Object> snapshot() {
            List<Object> edges = new ArrayList<>();
            for (Line line : lines) {
                edges.add(map("node", map("__typename", "CheckoutLineItem", "id", line.id, "quantity", line.quantity,
                        "variant", variant(line.item))));
            }
            List<Map<String, Object>> rates = rates();
            Map<String, Object> shippingLine = rate(shippingHandle);
            BigDecimal subtotal = subtotal();
            BigDecimal tax = taxRate() == null ? money(BigDecimal.ZERO) : money(subtotal.multiply(taxRate()));
            BigDecimal shipping = shippingLine == null ? BigDecimal.ZERO : (BigDecimal) shippingLine.get("price");
            // Shipping rates are reported ready as soon as the checkout has an address, because
            // they are computed in process at once. The real store may answer ready as false while
            // it calculates rates, so the client queries the checkout again.
            return map("__typename", "Checkout", "id", id, "currencyCode", Storefront.CurrencyCode.USD, "email", email,
                    "lineItems", map("edges", edges), "shippingAddress", shippingAddress, "shippingLine", shippingLine,
                    "availableShippingRates", rates == null ? null : map("ready", true, "shippingRates", rates),
                    "subtotalPrice", subtotal, "totalTax", tax, "totalPrice", money(subtotal.add(shipping).add(tax)),
                    "order", order);
        }
    }

    private final class PaymentState {
        final ID id = gid("Payment", String.valueOf(nextNumber++));
        final CheckoutState checkout;
        final String errorMessage;

        PaymentState(CheckoutState checkout, String errorMessage) {
            this.checkout = checkout;
            this.errorMessage = errorMessage;
        }

        Map<String, Object> snapshot() {
            // A payment is answered with ready set to true and its outcome already decided. The
            // real Storefront API processes a card payment asynchronously, so a client polls the
            // payment node until ready turns true.
            return map("__typename", "Payment", "id", id, "ready", true, "errorMessage", errorMessage,
                    "checkout", checkout.snapshot());
        }
    }

    final String cardVaultUrl;
    private final Map<String, CheckoutState> checkouts = new HashMap<>();
    private final Map<String, PaymentState> payments = new HashMap<>();
    private final Map<String, PaymentState> paymentsByKey = new HashMap<>();
    private final List<String> vaultTokens = new ArrayList<>();
    private int nextNumber = 1;
    private int nextOrderNumber = 1001;

    private InProcessStore(String domain) {
        this.cardVaultUrl = "https://" + domain + "/card-vault/sessions";
    }

    private static Map<String, Object> variant(StoreCatalogue.Item item) {
        return map("__typename", "ProductVariant", "id", gid("ProductVariant", item.variantId),
                "price", item.price, "compareAtPrice", item.compareAtPrice);
    }

    private static Map<String, Object> product(StoreCatalogue.Item item) {
        // Each product gets exactly one image, at a fixed address built from its product id, and
        // one variant. The real store answers with the shop's own uploaded images and all of the
        // product's variants.
        String src = "https://cdn.store.example/products/" + item.productId + ".png";
        return map("__typename", "Product", "id", gid("Product", item.productId),
                "images", map("edges", Collections.singletonList(map("node", map("src", src)))),
                "variants", map("edges", Collections.singletonList(map("node", variant(item)))));
    }

    private static StoreCatalogue.Item itemOfVariant(ID variantId) {
        String key = key(variantId, "ProductVariant");
        for (StoreCatalogue.Item item : StoreCatalogue.ITEMS) if (item.variantId.equals(key)) return item;
        return null;
    }

    private Map<String, Object> node(ID id, List<Error> errors) {
        String[] gid = id == null ? null : parseGid(id);
        if (gid == null) {
            errors.add(new Error("Invalid global id '" + id + "'"));
            return null;
        }
        switch (gid[0]) {
            case "Product":
                for (StoreCatalogue.Item item : StoreCatalogue.ITEMS) if (item.productId.equals(gid[1])) return product(item);
                return null;
            case "ProductVariant":
                StoreCatalogue.Item item = itemOfVariant(id);
                return item == null ? null : variant(item);
            case "Checkout":
                CheckoutState checkout = checkouts.get(gid[1]);
                return checkout == null ? null : checkout.snapshot();
            case "Payment":
                PaymentState payment = payments.get(id.toString());
                return payment == null ? null : payment.snapshot();
            default:
                return null;
        }
    }

    private Map<String, Object> shop() {
        return map("paymentSettings", map("cardVaultUrl", cardVaultUrl));
    }

    synchronized Storefront.QueryRoot query(Storefront.QueryRootQuery query, List<Error> errors) {
        Storefront.QueryRoot root = new Storefront.QueryRoot();
        for (Map.Entry<String, Selection.Field> field : query.selection.fields.entrySet()) {
            // Only the node root field is looked up. Any other selected root field is answered
            // with the shop's payment settings, whereas the real store serves each root field its
            // own data.
            Object data = field.getKey().equals("node") ? node((ID) field.getValue().args.get("id"), errors) : shop();
            root.responseData.put(field.getKey(), field.getValue().value(data));
        }
        return root;
    }

    synchronized Storefront.Mutation mutate(Storefront.MutationQuery query) {
        Storefront.Mutation mutation = new Storefront.Mutation();
        for (Map.Entry<String, Selection.Field> field : query.selection.fields.entrySet()) {
            Map<String, Object> payload = perform(field.getKey(), field.getValue().args);
            AbstractResponse<?> response = (AbstractResponse<?>) field.getValue().value(payload);
            mutation.responseData.put(field.getKey(), response);
        }
        return mutation;
    }

    private Map<String, Object> perform(String name, Map<String, Object> args) {
        List<Map<String, Object>> errors = new ArrayList<>();
        Map<String, Object> payload = map("userErrors", errors);
        if (name.equals("checkoutCreate")) {
            CheckoutState checkout = create((Storefront.CheckoutCreateInput) args.get("input"), errors);
            payload.put("checkout", checkout == null ? null : checkout.snapshot());
            return payload;
        }
        CheckoutState checkout = checkouts.get(key((ID) args.get("checkoutId"), "Checkout"));
        if (checkout == null) {
            errors.add(userError("Checkout does not exist", "checkoutId"));
        } else if (checkout.order != null) {
            errors.add(userError("Checkout is already completed.", "checkoutId"));
        } else {
            switch (name) {
                case "checkoutLineItemsUpdate":
                    @SuppressWarnings("unchecked")
                    List<Storefront.CheckoutLineItemUpdateInput> lines = (List<Storefront.CheckoutLineItemUpdateInput>) args.get("lineItems");
                    updateLines(checkout, lines, errors);
                    break;
                case "checkoutDiscountCodeApply":
                    String code = (String) args.get("discountCode");
                    if (isBlank(code) || code.trim().equalsIgnoreCase(StoreCatalogue.DISCOUNT_CODE)) {
                        checkout.discounted = !isBlank(code);
                    } else {
                        errors.add(userError("Unable to find a valid discount matching the code entered", "discountCode"));
                    }
                    break;
                case "checkoutEmailUpdate":
                    String email = (String) args.get("email");
                    if (email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        checkout.email = email;
                    } else {
                        errors.add(userError("Email is invalid", "email"));
                    }
                    break;
                case "checkoutShippingAddressUpdate":
                    Map<String, Object> address = ((Storefront.MailingAddressInput) args.get("shippingAddress")).values;
                    for (String required : new String[]{"lastName", "address1", "city", "country", "zip"}) {
                        if (isBlank((String) address.get(required))) {
                            errors.add(userError(required + " can't be blank", "shippingAddress", required));
                        }
                    }
                    if (errors.isEmpty()) checkout.shippingAddress = new LinkedHashMap<>(address);
                    break;
                case "checkoutShippingLineUpdate":
                    String handle = (String) args.get("shippingRateHandle");
                    if (checkout.rate(handle) != null) {
                        checkout.shippingHandle = handle;
                    } else {
                        errors.add(userError("Shipping rate is not available for this checkout", "shippingRateHandle"));
                    }
                    break;
                case "checkoutCompleteWithCreditCard":
                    PaymentState payment = pay(checkout, (Storefront.CreditCardPaymentInput) args.get("payment"), errors);
                    payload.put("payment", payment == null ? null : payment.snapshot());
                    break;
                default:
                    throw new IllegalArgumentException("Unknown mutation " + name);
            }
        }
        payload.put("checkout", checkout == null ? null : checkout.snapshot());
        return payload;
    }

    private CheckoutState create(Storefront.CheckoutCreateInput input, List<Map<String, Object>> errors) {
        CheckoutState checkout = new CheckoutState();
        List<Storefront.CheckoutLineItemInput> lines = input.lineItems.isDefined() && input.lineItems.getValue() != null
                ? input.lineItems.getValue() : Collections.emptyList();
        for (int i = 0; i < lines.size(); i++) {
            StoreCatalogue.Item item = itemOfVariant(lines.get(i).variantId);
            if (item == null) {
                errors.add(userError("Variant is invalid", "input", "lineItems", String.valueOf(i), "variantId"));
            } else if (lines.get(i).quantity < 1) {
                errors.add(userError("Quantity must be greater than 0", "input", "lineItems", String.valueOf(i), "quantity"));
            } else {
                checkout.lines.add(new Line(gid("CheckoutLineItem", String.valueOf(nextNumber++)), item, lines.get(i).quantity));
            }
        }
        if (!errors.isEmpty()) return null;
        checkouts.put(checkout.token, checkout);
        return checkout;
    }

    private void updateLines(CheckoutState checkout, List<Storefront.CheckoutLineItemUpdateInput> inputs,
                             List<Map<String, Object>> errors) {
        Map<Line, Storefront.CheckoutLineItemUpdateInput> changes = new LinkedHashMap<>();
        for (int i = 0; i < inputs.size(); i++) {
            Storefront.CheckoutLineItemUpdateInput input = inputs.get(i);
            Line found = null;
            for (Line line : checkout.lines) if (line.id.equals(input.id)) found = line;
            if (found == null) {
                errors.add(userError("Line item does not exist", "lineItems", String.valueOf(i), "id"));
            } else if (input.quantity != null && input.quantity < 0) {
                errors.add(userError("Quantity must be greater than or equal to 0", "lineItems", String.valueOf(i), "quantity"));
            } else if (input.variantId != null && itemOfVariant(input.variantId) == null) {
                errors.add(userError("Variant is invalid", "lineItems", String.valueOf(i), "variantId"));
            } else {
                changes.put(found, input);
            }
        }
        if (!errors.isEmpty()) return;
        for (Map.Entry<Line, Storefront.CheckoutLineItemUpdateInput> change : changes.entrySet()) {
            Line line = change.getKey();
            if (change.getValue().variantId != null) line.item = itemOfVariant(change.getValue().variantId);
            if (change.getValue().quantity != null) line.quantity = change.getValue().quantity;
            if (line.quantity == 0) checkout.lines.remove(line);
        }
    }

    private PaymentState pay(CheckoutState checkout, Storefront.CreditCardPaymentInput input, List<Map<String, Object>> errors) {
        PaymentState earlier = paymentsByKey.get(checkout.token + "/" + input.idempotencyKey);
        if (earlier != null) return earlier;
        Map<String, Object> totals = checkout.snapshot();
        if (checkout.email == null) errors.add(userError("Email is required", "checkoutId"));
        if (checkout.shippingAddress == null) errors.add(userError("Shipping address is required", "checkoutId"));
        if (totals.get("shippingLine") == null) errors.add(userError("Shipping line is required", "checkoutId"));
        if (input.amount == null || input.amount.compareTo((BigDecimal) totals.get("totalPrice")) != 0) {
            errors.add(userError("Amount does not match the checkout's total", "payment", "amount"));
        }
        if (!errors.isEmpty()) return null;
        String error = !vaultTokens.contains(input.vaultId) ? "Card could not be found"
                : approvePayments ? null : "Your card was declined.";
        PaymentState payment = new PaymentState(checkout, error);
        if (error == null) checkout.order = map("__typename", "Order", "orderNumber", nextOrderNumber++);
        payments.put(payment.id.toString(), payment);
        paymentsByKey.put(checkout.token + "/" + input.idempotencyKey, payment);
        return payment;
    }
}
