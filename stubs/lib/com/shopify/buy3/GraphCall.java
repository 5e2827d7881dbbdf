/*
 * Stand-in for com.shopify.buy3.GraphCall of the Shopify Buy SDK (not served here): one query or mutation sent
 * to the store; its result comes to a Callback.
 */
package com.shopify.buy3;

import android.os.Handler;

import com.shopify.graphql.support.AbstractResponse;

public interface GraphCall<T extends AbstractResponse<T>> {
    void cancel();

    void enqueue(Callback<T> callback);

    /** Delivers the result through handler (when given), calling the store again while retryHandler asks for it. */
    void enqueue(Callback<T> callback, Handler handler, RetryHandler retryHandler);

    interface Callback<T extends AbstractResponse<T>> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }
}
