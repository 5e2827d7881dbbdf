package lib.callback;

import lib.net.callback.ResultCallback;

/**
 * {@link ResultCallback} under the name the data presenters implement: results arrive in
 * onDataLoaded, storedRemote being true for a server answer.
 */
public interface DataCallback<T> extends ResultCallback<T> {

    void onDataLoaded(T data, boolean storedRemote);

    @Override
    default void onResult(T result, boolean fromNetwork) {
        onDataLoaded(result, fromNetwork);
    }
}
