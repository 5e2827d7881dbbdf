/*
 * Converts lists of the app's response types, and one ReferralContent, to JSON text and back with
 * one shared Gson. Each public pair is a thin wrapper over the same two private helpers, which
 * pass null through unchanged in both directions. The generic list types are given to Gson as
 * TypeToken types so the parsed elements are of the named class.
 */
package com.torrara.lifeprofile.support;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrara.lifeprofile.network.response.dashboard.GeneSNPProduct;
import com.torrara.lifeprofile.network.response.invite.ReferPanel;
import com.torrara.lifeprofile.network.response.profile.RegisteredSwab;
import com.torrara.lifeprofile.network.response.referrals.ReferralContent;
import com.torrara.lifeprofile.network.response.report.GeneCategory;
import com.torrara.lifeprofile.network.response.report.Qualifier;
import com.torrara.lifeprofile.network.response.snp.InApp;
import com.torrara.lifeprofile.network.response.snp.Variant;
import com.torrara.lifeprofile.network.response.updatecountry.State;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Turns the list columns of the database into JSON text and back. A null value is stored as
 * NULL and read back as null.
 */
public final class JsonConverter {

    /**
     * Gson instances are thread-safe, so one shared instance serves every conversion.
     */
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    private static String toJson(Object value) {
        // A null value gives null rather than the JSON text "null"; an empty list gives "[]".
        return value == null ? null : GSON.toJson(value);
    }

    private static <T> T fromJson(String json, Type type) {
        // Null text gives null; an empty JSON array gives an empty list.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static String integersToJson(List<Integer> value) {
        return toJson(value);
    }

    public static List<Integer> parseIntegers(String json) {
        // The anonymous TypeToken subclass keeps the element type at runtime; with a plain
        // List.class, Gson would build maps or doubles instead of the element objects.
        return fromJson(json, new TypeToken<List<Integer>>() { }.getType());
    }

    public static String stringsToJson(List<String> value) {
        return toJson(value);
    }

    public static List<String> parseStrings(String json) {
        return fromJson(json, new TypeToken<List<String>>() { }.getType());
    }

    public static String variantsToJson(List<Variant> value) {
        return toJson(value);
    }

    public static List<Variant> parseVariants(String json) {
        // Each pair reads back what its counterpart wrote, so the element class must stay the same
        // for stored text to parse.
        return fromJson(json, new TypeToken<List<Variant>>() { }.getType());
    }

    public static String inAppsToJson(List<InApp> value) {
        return toJson(value);
    }

    public static List<InApp> parseInApps(String json) {
        return fromJson(json, new TypeToken<List<InApp>>() { }.getType());
    }

    public static String qualifiersToJson(List<Qualifier> value) {
        return toJson(value);
    }

    public static List<Qualifier> parseQualifiers(String json) {
        return fromJson(json, new TypeToken<List<Qualifier>>() { }.getType());
    }

    public static String geneCategoriesToJson(List<GeneCategory> value) {
        return toJson(value);
    }

    public static List<GeneCategory> parseGeneCategories(String json) {
        return fromJson(json, new TypeToken<List<GeneCategory>>() { }.getType());
    }

    public static String geneSnpProductsToJson(List<GeneSNPProduct> value) {
        return toJson(value);
    }

    public static List<GeneSNPProduct> parseGeneSnpProducts(String json) {
        return fromJson(json, new TypeToken<List<GeneSNPProduct>>() { }.getType());
    }

    public static String referPanelsToJson(List<ReferPanel> value) {
        return toJson(value);
    }

    public static List<ReferPanel> parseReferPanels(String json) {
        return fromJson(json, new TypeToken<List<ReferPanel>>() { }.getType());
    }

    public static String referralContentToJson(ReferralContent value) {
        return toJson(value);
    }

    public static ReferralContent parseReferralContent(String json) {
        // ReferralContent is not generic, so its class alone is enough for Gson.
        return fromJson(json, ReferralContent.class);
    }

    public static String registeredSwabsToJson(List<RegisteredSwab> value) {
        return toJson(value);
    }

    public static List<RegisteredSwab> parseRegisteredSwabs(String json) {
        return fromJson(json, new TypeToken<List<RegisteredSwab>>() { }.getType());
    }

    public static String statesToJson(List<State> value) {
        return toJson(value);
    }

    public static List<State> parseStates(String json) {
        // Like the others, malformed text is not caught here, so Gson's parse exception reaches
        // the caller.
        return fromJson(json, new TypeToken<List<State>>() { }.getType());
    }
}
