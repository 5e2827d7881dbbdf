/*
 * Wraps a Buy SDK GraphCall in an RxJava Single. fromMutation and fromQuery both pass their call
 * to fromCall, which enqueues it and emits the response data. The Single fails on a transport
 * failure or when the response carries GraphQL errors. Disposing the Single cancels the call.
 */
package app.util;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.MutationGraphCall;
import com.shopify.buy3.QueryGraphCall;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.AbstractResponse;

import io.reactivex.Single;

/**
 * Turns a store call into a Single: it emits the response data, fails on a call failure or on GraphQL errors,
 * and cancels the call when disposed.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static Single<Storefront.Mutation> fromMutation(MutationGraphCall call) {
        return fromCall(call);
    }

    public static Single<Storefront.QueryRoot> fromQuery(QueryGraphCall call) {
        return fromCall(call);
    }

    private static <T extends AbstractResponse<T>> Single<T> fromCall(GraphCall<T> call) {
        return Single.create(emitter -> {
            // This is registered before enqueue, so a disposal while the request is in flight
            // cancels it.
            emitter.setCancellable(call::cancel);
            call.enqueue(new GraphCall.Callback<T>() {
                @Override
                public void onResponse(GraphResponse<T> response) {
                    if (response.hasErrors()) {
                        // Only the first GraphQL error's message is kept; any further errors are
                        // dropped.
                        emitter.onError(new GraphError(response.errors().get(0).message()));
                    } else {
                        emitter.onSuccess(response.data());
                    }
                }

                @Override
                public void onFailure(GraphError error) {
                    emitter.onError(error);
                }
            });
        });
    }
}
