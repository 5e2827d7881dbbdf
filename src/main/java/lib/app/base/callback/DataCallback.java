package lib.app.base.callback;

import lib.net.callback.ResultCallback;

/**
 * The loaders' name for {@link ResultCallback}; implementers write onResult and onError.
 */
public interface DataCallback<T> extends ResultCallback<T> {
}
