package lib.network.base.callback;

import lib.net.callback.ResultCallback;

/**
 * {@link ResultCallback} under the name the interactors implement: results arrive in onResponse,
 * fromNetwork being true for a server answer.
 */
public interface ResponseCallback<T> extends ResultCallback<T> {

    void onResponse(T response, boolean fromNetwork);

    @Override
    default void onResult(T result, boolean fromNetwork) {
        onResponse(result, fromNetwork);
    }
}
