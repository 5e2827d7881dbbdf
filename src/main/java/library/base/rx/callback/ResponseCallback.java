package library.base.rx.callback;

import lib.net.callback.ResultCallback;

/**
 * {@link ResultCallback} under the name the registration models implement: results arrive in
 * onSuccess, the flag being true for a server answer.
 */
public interface ResponseCallback<T> extends ResultCallback<T> {

    void onSuccess(T response, boolean fromNetwork);

    @Override
    default void onResult(T result, boolean fromNetwork) {
        onSuccess(result, fromNetwork);
    }
}
