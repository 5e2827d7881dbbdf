/*
 * Stand-in for com.shopify.buy3.GraphResponse of the Shopify Buy SDK (not served here): the data of a call and
 * the GraphQL errors the store reported with it.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Error;

import java.util.List;

public final class GraphResponse<T extends AbstractResponse<T>> {
    private final T data;
    private final List<Error> errors;

    GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
    }

    public T data() {
        return data;
    }

    public List<Error> errors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
