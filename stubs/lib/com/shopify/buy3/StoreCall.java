/*
 * Part of the stand-in for the Shopify Buy SDK (see GraphCall.java): a call that runs its operation against the
 * in-process store when enqueued.
 */
package com.shopify.buy3;

import android.os.Handler;
import android.os.Looper;

import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Error;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its operation synchronously inside enqueue on the calling thread, and calls the callback
 * directly when no handler is given, whereas the SDK's calls send a network request and answer
 * asynchronously.
 */
abstract class StoreCall<T extends AbstractResponse<T>> implements GraphCall<T> {
    interface Operation<T> {
        T run(List<Error> errors) throws GraphError;
    }

    private final Operation<T> operation;
    private volatile boolean canceled;

    StoreCall(Operation<T> operation) {
        this.operation = operation;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        enqueue(callback, null, null);
    }

    @Override
    public void enqueue(Callback<T> callback, Handler handler, RetryHandler retryHandler) {
        attempt(callback, handler, retryHandler, 0);
    }

    private void attempt(Callback<T> callback, Handler handler, RetryHandler retryHandler, int attempt) {
        if (canceled) return;
        Runnable delivery;
        try {
            List<Error> errors = new ArrayList<>();
            GraphResponse<T> response = new GraphResponse<>(operation.run(errors), errors);
            if (retryHandler != null && retryHandler.retry(response, attempt)) {
                Handler retry = handler != null ? handler : new Handler(Looper.getMainLooper());
                retry.postDelayed(() -> attempt(callback, handler, retryHandler, attempt + 1), retryHandler.delayMillis(attempt));
                return;
            }
            delivery = () -> callback.onResponse(response);
        } catch (GraphError error) {
            delivery = () -> callback.onFailure(error);
        }
        Runnable deliver = delivery;
        if (handler != null) {
            handler.post(() -> {
                if (!canceled) deliver.run();
            });
        } else {
            deliver.run();
        }
    }
}
