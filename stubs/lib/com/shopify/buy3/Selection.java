/*
 * Stand-in for part of the Shopify Buy SDK (com.shopify.mobilebuysdk:buy3, not served here); see Storefront.java.
 * The fields a Storefront query builder selected, and how a selection copies the in-process store's data
 * (plain maps, see InProcessStore) into response objects: a field that was not selected stays out of the response.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class Selection {
    /** Makes the response object; null for a node selection, which only holds type fragments. */
    final Supplier<? extends AbstractResponse<?>> factory;
    final Map<String, Field> fields = new LinkedHashMap<>();
    final Map<String, Selection> fragments = new LinkedHashMap<>();

    Selection(Supplier<? extends AbstractResponse<?>> factory) {
        this.factory = factory;
    }

    static final class Field {
        final Map<String, Object> args;
        final Selection sub;

        Field(Map<String, Object> args, Selection sub) {
            this.args = args;
            this.sub = sub;
        }

        @SuppressWarnings("unchecked")
        Object value(Object data) {
            if (data == null || sub == null) return data;
            if (data instanceof List) {
                List<Object> out = new ArrayList<>();
                for (Object item : (List<Object>) data) out.add(value(item));
                return out;
            }
            Map<String, Object> map = (Map<String, Object>) data;
            Object first = args == null ? null : args.get("first");
            if (first != null && map.get("edges") instanceof List) {
                List<Object> edges = (List<Object>) map.get("edges");
                map = new LinkedHashMap<>(map);
                map.put("edges", edges.subList(0, Math.min((Integer) first, edges.size())));
            }
            return sub.project(map);
        }
    }

    /** A map of the given keys and values, in their order: the store's data and a field's arguments. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A node with no fragment for its type gives null. */
    AbstractResponse<?> project(Map<String, Object> data) {
        Selection selection = factory != null ? this : fragments.get(data.get("__typename"));
        if (selection == null) return null;
        AbstractResponse<?> response = selection.factory.get();
        if (data.containsKey("id")) response.responseData.put("id", data.get("id"));
        for (Map.Entry<String, Field> field : selection.fields.entrySet()) {
            response.responseData.put(field.getKey(), field.getValue().value(data.get(field.getKey())));
        }
        return response;
    }
}
