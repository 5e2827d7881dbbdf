package lib.mvp.base.callback;

import lib.network.base.callback.ResponseCallback;

/**
 * The FCM model's name for {@link ResponseCallback}: results arrive in onResponse.
 */
public interface ResponseListener<T> extends ResponseCallback<T> {
}
