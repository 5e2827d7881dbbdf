/*
 * Stand-in for com.shopify.buy3.GraphHttpError of the Shopify Buy SDK (not served here): the store answered
 * with an HTTP error status.
 */
package com.shopify.buy3;

public final class GraphHttpError extends GraphError {
    public GraphHttpError(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
