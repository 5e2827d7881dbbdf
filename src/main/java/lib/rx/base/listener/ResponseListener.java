package lib.rx.base.listener;

import library.base.rx.callback.ResponseCallback;

/**
 * The shop interactors' name for {@link ResponseCallback}: results arrive in onSuccess.
 */
public interface ResponseListener<T> extends ResponseCallback<T> {
}
