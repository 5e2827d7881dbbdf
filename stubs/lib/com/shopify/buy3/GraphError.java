/*
 * Stand-in for com.shopify.buy3.GraphError of the Shopify Buy SDK (not served here): a call that failed.
 */
package com.shopify.buy3;

public class GraphError extends Exception {
    public GraphError(String message) {
        super(message);
    }
}
