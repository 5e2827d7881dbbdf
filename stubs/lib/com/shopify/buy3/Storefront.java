/*
 * Stand-in for com.shopify.buy3.Storefront of the Shopify Buy SDK (com.shopify.mobilebuysdk:buy3, which no
 * registry here serves). The store is a billing service, so this is a plain in-process stand-in written from the
 * app's calls: query builders that record the selected fields, the response types the app reads, and the inputs
 * it sends. Only the members the app calls are here. Queries run against InProcessStore.
 */
package com.shopify.buy3;

import static com.shopify.buy3.Selection.map;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Builds queries and mutations as a tree of Selection objects instead of GraphQL text. Each
 * builder records the fields it selects by name, together with their arguments and nested
 * sub-builder, and records type fragments by type name. Each builder also carries a factory for
 * the response class that should hold its data; NodeQuery has none, and its fragments supply the
 * type. The response classes read their values out of responseData through value(), which throws
 * for any field that was never selected. The input classes keep only the values the store reads,
 * so several setters and constructor arguments are dropped unlike in the SDK, and no query string
 * is ever produced for a request.
 */
public final class Storefront {
    private Storefront() {
    }

    /**
     * The definition runs here at once, so the returned builder already holds the full selection
     * tree; the SDK's builder instead appends GraphQL text that is later sent over the network.
     */
    public static MutationQuery mutation(MutationQueryDefinition definition) {
        MutationQuery query = new MutationQuery();
        definition.define(query);
        return query;
    }

    public static QueryRootQuery query(QueryRootQueryDefinition definition) {
        QueryRootQuery query = new QueryRootQuery();
        definition.define(query);
        return query;
    }

    // ---------------------------------------------------------------- query builders

    /** Records the fields a query selects. */
    public abstract static class BaseQuery<T extends BaseQuery<T>> {
        final Selection selection;

        BaseQuery(Supplier<? extends AbstractResponse<?>> factory) {
            selection = new Selection(factory);
        }

        @SuppressWarnings("unchecked")
        final T field(String name) {
            // Fields are kept in a map keyed by name in this stub, so selecting the same name
            // twice keeps only the last call, including its arguments and sub-selection in the
            // overload below; GraphQL instead merges repeated fields.
            selection.fields.put(name, new Selection.Field(null, null));
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        final <Q extends BaseQuery<Q>> T field(String name, Map<String, Object> args, Q sub, Consumer<Q> definition) {
            definition.accept(sub);
            selection.fields.put(name, new Selection.Field(args, sub.selection));
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        final <Q extends BaseQuery<Q>> T fragment(String type, Q sub, Consumer<Q> definition) {
            definition.accept(sub);
            // Fragments are keyed by type name, so calling the same onX method twice keeps only
            // the second sub-selection.
            selection.fragments.put(type, sub.selection);
            return (T) this;
        }
    }

    /** Arguments of a connection field: how many items to take. */
    public abstract static class ConnectionArguments<T extends ConnectionArguments<T>> {
        final Map<String, Object> args = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T first(Integer value) {
            args.put("first", value);
            return (T) this;
        }
    }

    private static <A extends ConnectionArguments<A>> Map<String, Object> args(A arguments, Consumer<A> definition) {
        definition.accept(arguments);
        return arguments.args;
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery query);
    }

    public static final class QueryRootQuery extends BaseQuery<QueryRootQuery> {
        QueryRootQuery() {
            super(QueryRoot::new);
        }

        public QueryRootQuery node(ID id, NodeQueryDefinition definition) {
            return field("node", map("id", id), new NodeQuery(), definition::define);
        }

        public QueryRootQuery shop(ShopQueryDefinition definition) {
            return field("shop", null, new ShopQuery(), definition::define);
        }
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery query);
    }

    public static final class NodeQuery extends BaseQuery<NodeQuery> {
        NodeQuery() {
            super(null);
        }

        public NodeQuery onCheckout(CheckoutQueryDefinition definition) {
            return fragment("Checkout", new CheckoutQuery(), definition::define);
        }

        public NodeQuery onPayment(PaymentQueryDefinition definition) {
            return fragment("Payment", new PaymentQuery(), definition::define);
        }

        public NodeQuery onProduct(ProductQueryDefinition definition) {
            return fragment("Product", new ProductQuery(), definition::define);
        }

        public NodeQuery onProductVariant(ProductVariantQueryDefinition definition) {
            return fragment("ProductVariant", new ProductVariantQuery(), definition::define);
        }
    }

    public interface ShopQueryDefinition {
        void define(ShopQuery query);
    }

    public static final class ShopQuery extends BaseQuery<ShopQuery> {
        ShopQuery() {
            super(Shop::new);
        }

        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition definition) {
            return field("paymentSettings", null, new PaymentSettingsQuery(), definition::define);
        }
    }

    public interface PaymentSettingsQueryDefinition {
        void define(PaymentSettingsQuery query);
    }

    public static final class PaymentSettingsQuery extends BaseQuery<PaymentSettingsQuery> {
        PaymentSettingsQuery() {
            super(PaymentSettings::new);
        }

        public PaymentSettingsQuery acceptedCardBrands() {
            return field("acceptedCardBrands");
        }

        public PaymentSettingsQuery cardVaultUrl() {
            return field("cardVaultUrl");
        }

        public PaymentSettingsQuery countryCode() {
            return field("countryCode");
        }

        public PaymentSettingsQuery currencyCode() {
            return field("currencyCode");
        }

        public PaymentSettingsQuery shopifyPaymentsAccountId() {
            return field("shopifyPaymentsAccountId");
        }

        public PaymentSettingsQuery supportedDigitalWallets() {
            return field("supportedDigitalWallets");
        }
    }

    public interface ProductQueryDefinition {
        void define(ProductQuery query);
    }

    public static final class ProductQuery extends BaseQuery<ProductQuery> {
        ProductQuery() {
            super(Product::new);
        }

        public static final class ImagesArguments extends ConnectionArguments<ImagesArguments> {
        }

        public interface ImagesArgumentsDefinition extends Consumer<ImagesArguments> {
        }

        public static final class VariantsArguments extends ConnectionArguments<VariantsArguments> {
        }

        public interface VariantsArgumentsDefinition extends Consumer<VariantsArguments> {
        }

        public ProductQuery images(ImagesArgumentsDefinition arguments, ImageConnectionQueryDefinition definition) {
            return field("images", args(new ImagesArguments(), arguments), new ImageConnectionQuery(), definition::define);
        }

        public ProductQuery variants(VariantsArgumentsDefinition arguments, ProductVariantConnectionQueryDefinition definition) {
            return field("variants", args(new VariantsArguments(), arguments), new ProductVariantConnectionQuery(), definition::define);
        }
    }

    public interface ImageConnectionQueryDefinition {
        void define(ImageConnectionQuery query);
    }

    public static final class ImageConnectionQuery extends BaseQuery<ImageConnectionQuery> {
        ImageConnectionQuery() {
            super(ImageConnection::new);
        }

        public ImageConnectionQuery edges(ImageEdgeQueryDefinition definition) {
            return field("edges", null, new ImageEdgeQuery(), definition::define);
        }
    }

    public interface ImageEdgeQueryDefinition {
        void define(ImageEdgeQuery query);
    }

    public static final class ImageEdgeQuery extends BaseQuery<ImageEdgeQuery> {
        ImageEdgeQuery() {
            super(ImageEdge::new);
        }

        public ImageEdgeQuery node(ImageQueryDefinition definition) {
            return field("node", null, new ImageQuery(), definition::define);
        }
    }

    public interface ImageQueryDefinition {
        void define(ImageQuery query);
    }

    public static final class ImageQuery extends BaseQuery<ImageQuery> {
        ImageQuery() {
            super(Image::new);
        }

        public ImageQuery src() {
            return field("src");
        }
    }

    public interface ProductVariantConnectionQueryDefinition {
        void define(ProductVariantConnectionQuery query);
    }

    public static final class ProductVariantConnectionQuery extends BaseQuery<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery() {
            super(ProductVariantConnection::new);
        }

        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition definition) {
            return field("edges", null, new ProductVariantEdgeQuery(), definition::define);
        }
    }

    public interface ProductVariantEdgeQueryDefinition {
        void define(ProductVariantEdgeQuery query);
    }

    public static final class ProductVariantEdgeQuery extends BaseQuery<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery() {
            super(ProductVariantEdge::new);
        }

        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition definition) {
            return field("node", null, new ProductVariantQuery(), definition::define);
        }
    }

    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery query);
    }

    public static final class ProductVariantQuery extends BaseQuery<ProductVariantQuery> {
        ProductVariantQuery() {
            super(ProductVariant::new);
        }

        public ProductVariantQuery availableForSale() {
            return field("availableForSale");
        }

        public ProductVariantQuery compareAtPrice() {
            return field("compareAtPrice");
        }

        public ProductVariantQuery price() {
            return field("price");
        }
    }

    public interface CheckoutQueryDefinition {
        void define(CheckoutQuery query);
    }

    public static final class CheckoutQuery extends BaseQuery<CheckoutQuery> {
        CheckoutQuery() {
            super(Checkout::new);
        }

        public static final class LineItemsArguments extends ConnectionArguments<LineItemsArguments> {
        }

        public interface LineItemsArgumentsDefinition extends Consumer<LineItemsArguments> {
        }

        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition definition) {
            return field("availableShippingRates", null, new AvailableShippingRatesQuery(), definition::define);
        }

        public CheckoutQuery currencyCode() {
            return field("currencyCode");
        }

        public CheckoutQuery email() {
            return field("email");
        }

        public CheckoutQuery lineItems(LineItemsArgumentsDefinition arguments, CheckoutLineItemConnectionQueryDefinition definition) {
            return field("lineItems", args(new LineItemsArguments(), arguments), new CheckoutLineItemConnectionQuery(), definition::define);
        }

        public CheckoutQuery order(OrderQueryDefinition definition) {
            return field("order", null, new OrderQuery(), definition::define);
        }

        public CheckoutQuery shippingAddress(MailingAddressQueryDefinition definition) {
            return field("shippingAddress", null, new MailingAddressQuery(), definition::define);
        }

        public CheckoutQuery shippingLine(ShippingRateQueryDefinition definition) {
            return field("shippingLine", null, new ShippingRateQuery(), definition::define);
        }

        public CheckoutQuery subtotalPrice() {
            return field("subtotalPrice");
        }

        public CheckoutQuery totalPrice() {
            return field("totalPrice");
        }

        public CheckoutQuery totalTax() {
            return field("totalTax");
        }

        public CheckoutQuery webUrl() {
            return field("webUrl");
        }
    }

    public interface CheckoutLineItemConnectionQueryDefinition {
        void define(CheckoutLineItemConnectionQuery query);
    }

    public static final class CheckoutLineItemConnectionQuery extends BaseQuery<CheckoutLineItemConnectionQuery> {
        CheckoutLineItemConnectionQuery() {
            super(CheckoutLineItemConnection::new);
        }

        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemEdgeQueryDefinition definition) {
            return field("edges", null, new CheckoutLineItemEdgeQuery(), definition::define);
        }
    }

    public interface CheckoutLineItemEdgeQueryDefinition {
        void define(CheckoutLineItemEdgeQuery query);
    }

    public static final class CheckoutLineItemEdgeQuery extends BaseQuery<CheckoutLineItemEdgeQuery> {
        CheckoutLineItemEdgeQuery() {
            super(CheckoutLineItemEdge::new);
        }

        public CheckoutLineItemEdgeQuery node(CheckoutLineItemQueryDefinition definition) {
            return field("node", null, new CheckoutLineItemQuery(), definition::define);
        }
    }

    public interface CheckoutLineItemQueryDefinition {
        void define(CheckoutLineItemQuery query);
    }

    public static final class CheckoutLineItemQuery extends BaseQuery<CheckoutLineItemQuery> {
        CheckoutLineItemQuery() {
            super(CheckoutLineItem::new);
        }

        public CheckoutLineItemQuery quantity() {
            return field("quantity");
        }

        public CheckoutLineItemQuery variant(ProductVariantQueryDefinition definition) {
            return field("variant", null, new ProductVariantQuery(), definition::define);
        }
    }

    public interface AvailableShippingRatesQueryDefinition {
        void define(AvailableShippingRatesQuery query);
    }

    public static final class AvailableShippingRatesQuery extends BaseQuery<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery() {
            super(AvailableShippingRates::new);
        }

        public AvailableShippingRatesQuery ready() {
            return field("ready");
        }

        public AvailableShippingRatesQuery shippingRates(ShippingRateQueryDefinition definition) {
            return field("shippingRates", null, new ShippingRateQuery(), definition::define);
        }
    }

    public interface ShippingRateQueryDefinition {
        void define(ShippingRateQuery query);
    }

    public static final class ShippingRateQuery extends BaseQuery<ShippingRateQuery> {
        ShippingRateQuery() {
            super(ShippingRate::new);
        }

        public ShippingRateQuery handle() {
            return field("handle");
        }

        public ShippingRateQuery price() {
            return field("price");
        }
    }

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery query);
    }

    public static final class MailingAddressQuery extends BaseQuery<MailingAddressQuery> {
        MailingAddressQuery() {
            super(MailingAddress::new);
        }

        public MailingAddressQuery address1() {
            return field("address1");
        }

        public MailingAddressQuery address2() {
            return field("address2");
        }

        public MailingAddressQuery city() {
            return field("city");
        }

        public MailingAddressQuery company() {
            return field("company");
        }

        public MailingAddressQuery country() {
            return field("country");
        }

        public MailingAddressQuery firstName() {
            return field("firstName");
        }

        public MailingAddressQuery lastName() {
            return field("lastName");
        }

        public MailingAddressQuery phone() {
            return field("phone");
        }

        public MailingAddressQuery province() {
            return field("province");
        }

        public MailingAddressQuery zip() {
            return field("zip");
        }
    }

    public interface OrderQueryDefinition {
        void define(OrderQuery query);
    }

    public static final class OrderQuery extends BaseQuery<OrderQuery> {
        OrderQuery() {
            super(Order::new);
        }

        public OrderQuery name() {
            return field("name");
        }

        public OrderQuery orderNumber() {
            return field("orderNumber");
        }

        public OrderQuery totalPrice() {
            return field("totalPrice");
        }
    }

    public interface PaymentQueryDefinition {
        void define(PaymentQuery query);
    }

    public static final class PaymentQuery extends BaseQuery<PaymentQuery> {
        PaymentQuery() {
            super(Payment::new);
        }

        public PaymentQuery checkout(CheckoutQueryDefinition definition) {
            return field("checkout", null, new CheckoutQuery(), definition::define);
        }

        public PaymentQuery errorMessage() {
            return field("errorMessage");
        }

        public PaymentQuery ready() {
            return field("ready");
        }
    }

    public interface UserErrorQueryDefinition {
        void define(UserErrorQuery query);
    }

    public static final class UserErrorQuery extends BaseQuery<UserErrorQuery> {
        UserErrorQuery() {
            super(UserError::new);
        }

        public UserErrorQuery field() {
            return field("field");
        }

        public UserErrorQuery message() {
            return field("message");
        }
    }

    // ---------------------------------------------------------------- mutations

    public interface MutationQueryDefinition {
        void define(MutationQuery query);
    }

    public static final class MutationQuery extends BaseQuery<MutationQuery> {
        MutationQuery() {
            super(Mutation::new);
        }

        public MutationQuery checkoutCompleteWithCreditCard(ID checkoutId, CreditCardPaymentInput payment,
                                                            CheckoutCompleteWithCreditCardPayloadQueryDefinition definition) {
            return field("checkoutCompleteWithCreditCard", map("checkoutId", checkoutId, "payment", payment),
                    new CheckoutCompleteWithCreditCardPayloadQuery(), definition::define);
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutCreatePayloadQueryDefinition definition) {
            return field("checkoutCreate", map("input", input), new CheckoutCreatePayloadQuery(), definition::define);
        }

        public MutationQuery checkoutDiscountCodeApply(String discountCode, ID checkoutId,
                                                       CheckoutDiscountCodeApplyPayloadQueryDefinition definition) {
            return field("checkoutDiscountCodeApply", map("discountCode", discountCode, "checkoutId", checkoutId),
                    new CheckoutDiscountCodeApplyPayloadQuery(), definition::define);
        }

        public MutationQuery checkoutEmailUpdate(ID checkoutId, String email, CheckoutEmailUpdatePayloadQueryDefinition definition) {
            return field("checkoutEmailUpdate", map("checkoutId", checkoutId, "email", email),
                    new CheckoutEmailUpdatePayloadQuery(), definition::define);
        }

        public MutationQuery checkoutLineItemsUpdate(ID checkoutId, List<CheckoutLineItemUpdateInput> lineItems,
                                                     CheckoutLineItemsUpdatePayloadQueryDefinition definition) {
            return field("checkoutLineItemsUpdate", map("checkoutId", checkoutId, "lineItems", lineItems),
                    new CheckoutLineItemsUpdatePayloadQuery(), definition::define);
        }

        public MutationQuery checkoutShippingAddressUpdate(MailingAddressInput shippingAddress, ID checkoutId,
                                                           CheckoutShippingAddressUpdatePayloadQueryDefinition definition) {
            return field("checkoutShippingAddressUpdate", map("shippingAddress", shippingAddress, "checkoutId", checkoutId),
                    new CheckoutShippingAddressUpdatePayloadQuery(), definition::define);
        }

        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle,
                                                        CheckoutShippingLineUpdatePayloadQueryDefinition definition) {
            return field("checkoutShippingLineUpdate", map("checkoutId", checkoutId, "shippingRateHandle", shippingRateHandle),
                    new CheckoutShippingLineUpdatePayloadQuery(), definition::define);
        }
    }

    /** The payload query every checkout mutation shares: the checkout and the user errors. */
    public abstract static class CheckoutPayloadQuery<T extends CheckoutPayloadQuery<T>> extends BaseQuery<T> {
        CheckoutPayloadQuery(Supplier<? extends AbstractResponse<?>> factory) {
            super(factory);
        }

        public T checkout(CheckoutQueryDefinition definition) {
            return field("checkout", null, new CheckoutQuery(), definition::define);
        }

        public T userErrors(UserErrorQueryDefinition definition) {
            return field("userErrors", null, new UserErrorQuery(), definition::define);
        }
    }

    public interface CheckoutCreatePayloadQueryDefinition {
        void define(CheckoutCreatePayloadQuery query);
    }

    public static final class CheckoutCreatePayloadQuery extends CheckoutPayloadQuery<CheckoutCreatePayloadQuery> {
        CheckoutCreatePayloadQuery() {
            super(CheckoutCreatePayload::new);
        }
    }

    public interface CheckoutLineItemsUpdatePayloadQueryDefinition {
        void define(CheckoutLineItemsUpdatePayloadQuery query);
    }

    public static final class CheckoutLineItemsUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutLineItemsUpdatePayloadQuery> {
        CheckoutLineItemsUpdatePayloadQuery() {
            super(CheckoutLineItemsUpdatePayload::new);
        }
    }

    public interface CheckoutDiscountCodeApplyPayloadQueryDefinition {
        void define(CheckoutDiscountCodeApplyPayloadQuery query);
    }

    public static final class CheckoutDiscountCodeApplyPayloadQuery extends CheckoutPayloadQuery<CheckoutDiscountCodeApplyPayloadQuery> {
        CheckoutDiscountCodeApplyPayloadQuery() {
            super(CheckoutDiscountCodeApplyPayload::new);
        }
    }

    public interface CheckoutEmailUpdatePayloadQueryDefinition {
        void define(CheckoutEmailUpdatePayloadQuery query);
    }

    public static final class CheckoutEmailUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutEmailUpdatePayloadQuery> {
        CheckoutEmailUpdatePayloadQuery() {
            super(CheckoutEmailUpdatePayload::new);
        }
    }

    public interface CheckoutShippingAddressUpdatePayloadQueryDefinition {
        void define(CheckoutShippingAddressUpdatePayloadQuery query);
    }

    public static final class CheckoutShippingAddressUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutShippingAddressUpdatePayloadQuery> {
        CheckoutShippingAddressUpdatePayloadQuery() {
            super(CheckoutShippingAddressUpdatePayload::new);
        }
    }

    public interface CheckoutShippingLineUpdatePayloadQueryDefinition {
        void define(CheckoutShippingLineUpdatePayloadQuery query);
    }

    public static final class CheckoutShippingLineUpdatePayloadQuery extends CheckoutPayloadQuery<CheckoutShippingLineUpdatePayloadQuery> {
        CheckoutShippingLineUpdatePayloadQuery() {
            super(CheckoutShippingLineUpdatePayload::new);
        }
    }

    public interface CheckoutCompleteWithCreditCardPayloadQueryDefinition {
        void define(CheckoutCompleteWithCreditCardPayloadQuery query);
    }

    public static final class CheckoutCompleteWithCreditCardPayloadQuery extends CheckoutPayloadQuery<CheckoutCompleteWithCreditCardPayloadQuery> {
        CheckoutCompleteWithCreditCardPayloadQuery() {
            super(CheckoutCompleteWithCreditCardPayload::new);
        }

        public CheckoutCompleteWithCreditCardPayloadQuery payment(PaymentQueryDefinition definition) {
            return field("payment", null, new PaymentQuery(), definition::define);
        }
    }

    // ---------------------------------------------------------------- inputs

    /** A note on a checkout; the store keeps none, as nothing reads them back. */
    public static final class AttributeInput {
        /**
         * Both key and value are ignored in this stub, while the SDK's AttributeInput keeps them
         * and sends them with the checkout.
         */
        public AttributeInput(String key, String value) {
        }
    }

    public static final class CheckoutLineItemInput {
        final int quantity;
        final ID variantId;

        public CheckoutLineItemInput(int quantity, ID variantId) {
            this.quantity = quantity;
            this.variantId = variantId;
        }
    }

    public static final class CheckoutCreateInput {
        Input<List<CheckoutLineItemInput>> lineItems = Input.undefined();

        /**
         * The list is dropped in this stub; the SDK stores it and sends it as the checkout's
         * custom attributes.
         */
        public CheckoutCreateInput setCustomAttributes(List<AttributeInput> customAttributes) {
            return this;
        }

        public CheckoutCreateInput setLineItemsInput(Input<List<CheckoutLineItemInput>> lineItems) {
            this.lineItems = lineItems;
            return this;
        }
    }

    public static final class CheckoutLineItemUpdateInput {
        ID id;
        Integer quantity;
        ID variantId;

        public CheckoutLineItemUpdateInput setId(ID id) {
            this.id = id;
            return this;
        }

        public CheckoutLineItemUpdateInput setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public CheckoutLineItemUpdateInput setVariantId(ID variantId) {
            this.variantId = variantId;
            return this;
        }
    }

    public static final class MailingAddressInput {
        final Map<String, Object> values = new HashMap<>();

        private MailingAddressInput set(String field, String value) {
            values.put(field, value);
            return this;
        }

        public MailingAddressInput setAddress1(String value) {
            return set("address1", value);
        }

        public MailingAddressInput setAddress2(String value) {
            return set("address2", value);
        }

        public MailingAddressInput setCity(String value) {
            return set("city", value);
        }

        public MailingAddressInput setCompany(String value) {
            return set("company", value);
        }

        public MailingAddressInput setCountry(String value) {
            return set("country", value);
        }

        public MailingAddressInput setFirstName(String value) {
            return set("firstName", value);
        }

        public MailingAddressInput setLastName(String value) {
            return set("lastName", value);
        }

        public MailingAddressInput setPhone(String value) {
            return set("phone", value);
        }

        public MailingAddressInput setProvince(String value) {
            return set("province", value);
        }

        public MailingAddressInput setZip(String value) {
            return set("zip", value);
        }
    }

    /** A card payment of amount with the vault's token; the store does not check the billing address. */
    public static final class CreditCardPaymentInput {
        final BigDecimal amount;
        final String idempotencyKey;
        final String vaultId;

        /**
         * The billing address is ignored here and never stored, while the SDK's input keeps it and
         * sends it with the payment.
         */
        public CreditCardPaymentInput(BigDecimal amount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            this.amount = amount;
            this.idempotencyKey = idempotencyKey;
            this.vaultId = vaultId;
        }
    }

    /**
     * Only USD exists in this stub; the SDK's enum lists the store currencies plus UNKNOWN_VALUE,
     * so any other code cannot be represented here.
     */
    public enum CurrencyCode {
        USD
    }

    // ---------------------------------------------------------------- responses

    /** A response object: holds the fields that were selected, and refuses to read one that wasn't. */
    public abstract static class BaseResponse<T extends BaseResponse<T>> extends AbstractResponse<T> {
        /**
         * Every key answers false in this stub, whereas the SDK's generated response classes
         * answer per field according to whether it holds an object.
         */
        @Override
        public boolean unwrapsToObject(String key) {
            return false;
        }

        @SuppressWarnings("unchecked")
        final <V> V value(String field) {
            if (!responseData.containsKey(field)) {
                throw new IllegalStateException("Field '" + field + "' was not queried");
            }
            return (V) responseData.get(field);
        }
    }

    /** An object with a global id that QueryRoot.node can fetch. */
    public interface Node extends com.shopify.graphql.support.Node {
    }

    public abstract static class NodeResponse<T extends NodeResponse<T>> extends BaseResponse<T> implements Node {
        private final String typeName;

        NodeResponse(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String getGraphQlTypeName() {
            return typeName;
        }

        /**
         * None of the query builders here records an id selection, unlike the SDK's node query
         * builders, which select id by themselves; so value("id") succeeds only when the store has
         * put an id into responseData without it being selected, and otherwise throws
         * IllegalStateException.
         */
        @Override
        public ID getId() {
            return value("id");
        }
    }

    public static final class QueryRoot extends BaseResponse<QueryRoot> {
        public Node getNode() {
            return value("node");
        }

        public Shop getShop() {
            return value("shop");
        }
    }

    public static final class Mutation extends BaseResponse<Mutation> {
        public CheckoutCompleteWithCreditCardPayload getCheckoutCompleteWithCreditCard() {
            return value("checkoutCompleteWithCreditCard");
        }

        public CheckoutCreatePayload getCheckoutCreate() {
            return value("checkoutCreate");
        }

        public CheckoutDiscountCodeApplyPayload getCheckoutDiscountCodeApply() {
            return value("checkoutDiscountCodeApply");
        }

        public CheckoutEmailUpdatePayload getCheckoutEmailUpdate() {
            return value("checkoutEmailUpdate");
        }

        public CheckoutLineItemsUpdatePayload getCheckoutLineItemsUpdate() {
            return value("checkoutLineItemsUpdate");
        }

        public CheckoutShippingAddressUpdatePayload getCheckoutShippingAddressUpdate() {
            return value("checkoutShippingAddressUpdate");
        }

        public CheckoutShippingLineUpdatePayload getCheckoutShippingLineUpdate() {
            return value("checkoutShippingLineUpdate");
        }
    }

    public abstract static class CheckoutPayload<T extends CheckoutPayload<T>> extends BaseResponse<T> {
        public Checkout getCheckout() {
            return value("checkout");
        }

        public List<UserError> getUserErrors() {
            return value("userErrors");
        }
    }

    public static final class CheckoutCreatePayload extends CheckoutPayload<CheckoutCreatePayload> {
    }

    public static final class CheckoutLineItemsUpdatePayload extends CheckoutPayload<CheckoutLineItemsUpdatePayload> {
    }

    public static final class CheckoutDiscountCodeApplyPayload extends CheckoutPayload<CheckoutDiscountCodeApplyPayload> {
    }

    public static final class CheckoutEmailUpdatePayload extends CheckoutPayload<CheckoutEmailUpdatePayload> {
    }

    public static final class CheckoutShippingAddressUpdatePayload extends CheckoutPayload<CheckoutShippingAddressUpdatePayload> {
    }

    public static final class CheckoutShippingLineUpdatePayload extends CheckoutPayload<CheckoutShippingLineUpdatePayload> {
    }

    public static final class CheckoutCompleteWithCreditCardPayload extends CheckoutPayload<CheckoutCompleteWithCreditCardPayload> {
        public Payment getPayment() {
            return value("payment");
        }
    }

    public static final class UserError extends BaseResponse<UserError> {
        public List<String> getField() {
            return value("field");
        }

        public String getMessage() {
            return value("message");
        }
    }

    public static final class Checkout extends NodeResponse<Checkout> {
        public Checkout() {
            super("Checkout");
        }

        public AvailableShippingRates getAvailableShippingRates() {
            return value("availableShippingRates");
        }

        public CurrencyCode getCurrencyCode() {
            return value("currencyCode");
        }

        public String getEmail() {
            return value("email");
        }

        public CheckoutLineItemConnection getLineItems() {
            return value("lineItems");
        }

        public Order getOrder() {
            return value("order");
        }

        public MailingAddress getShippingAddress() {
            return value("shippingAddress");
        }

        public ShippingRate getShippingLine() {
            return value("shippingLine");
        }

        public BigDecimal getSubtotalPrice() {
            return value("subtotalPrice");
        }

        public BigDecimal getTotalPrice() {
            return value("totalPrice");
        }

        public BigDecimal getTotalTax() {
            return value("totalTax");
        }
    }

    public static final class CheckoutLineItemConnection extends BaseResponse<CheckoutLineItemConnection> {
        public List<CheckoutLineItemEdge> getEdges() {
            return value("edges");
        }
    }

    public static final class CheckoutLineItemEdge extends BaseResponse<CheckoutLineItemEdge> {
        public CheckoutLineItem getNode() {
            return value("node");
        }
    }

    public static final class CheckoutLineItem extends NodeResponse<CheckoutLineItem> {
        public CheckoutLineItem() {
            super("CheckoutLineItem");
        }

        public Integer getQuantity() {
            return value("quantity");
        }

        public ProductVariant getVariant() {
            return value("variant");
        }
    }

    public static final class AvailableShippingRates extends BaseResponse<AvailableShippingRates> {
        public List<ShippingRate> getShippingRates() {
            return value("shippingRates");
        }
    }

    public static final class ShippingRate extends BaseResponse<ShippingRate> {
        public String getHandle() {
            return value("handle");
        }

        public BigDecimal getPrice() {
            return value("price");
        }
    }

    public static final class MailingAddress extends BaseResponse<MailingAddress> {
        public String getAddress1() {
            return value("address1");
        }

        public String getAddress2() {
            return value("address2");
        }

        public String getCity() {
            return value("city");
        }

        public String getCompany() {
            return value("company");
        }

        public String getCountry() {
            return value("country");
        }

        public String getFirstName() {
            return value("firstName");
        }

        public String getLastName() {
            return value("lastName");
        }

        public String getPhone() {
            return value("phone");
        }

        public String getProvince() {
            return value("province");
        }

        public String getZip() {
            return value("zip");
        }
    }

    public static final class Order extends BaseResponse<Order> {
        public Integer getOrderNumber() {
            return value("orderNumber");
        }
    }

    public static final class Payment extends NodeResponse<Payment> {
        public Payment() {
            super("Payment");
        }

        public Checkout getCheckout() {
            return value("checkout");
        }

        public String getErrorMessage() {
            return value("errorMessage");
        }

        public Boolean getReady() {
            return value("ready");
        }
    }

    public static final class Shop extends BaseResponse<Shop> {
        public PaymentSettings getPaymentSettings() {
            return value("paymentSettings");
        }
    }

    public static final class PaymentSettings extends BaseResponse<PaymentSettings> {
        public String getCardVaultUrl() {
            return value("cardVaultUrl");
        }
    }

    public static final class Product extends NodeResponse<Product> {
        public Product() {
            super("Product");
        }

        public ImageConnection getImages() {
            return value("images");
        }

        public ProductVariantConnection getVariants() {
            return value("variants");
        }
    }

    public static final class ImageConnection extends BaseResponse<ImageConnection> {
        public List<ImageEdge> getEdges() {
            return value("edges");
        }
    }

    public static final class ImageEdge extends BaseResponse<ImageEdge> {
        public Image getNode() {
            return value("node");
        }
    }

    public static final class Image extends BaseResponse<Image> {
        public String getSrc() {
            return value("src");
        }
    }

    public static final class ProductVariantConnection extends BaseResponse<ProductVariantConnection> {
        public List<ProductVariantEdge> getEdges() {
            return value("edges");
        }
    }

    public static final class ProductVariantEdge extends BaseResponse<ProductVariantEdge> {
        public ProductVariant getNode() {
            return value("node");
        }
    }

    public static final class ProductVariant extends NodeResponse<ProductVariant> {
        public ProductVariant() {
            super("ProductVariant");
        }

        public BigDecimal getCompareAtPrice() {
            return value("compareAtPrice");
        }

        public BigDecimal getPrice() {
            return value("price");
        }
    }
}
