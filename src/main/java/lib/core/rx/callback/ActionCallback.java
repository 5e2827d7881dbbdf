package lib.core.rx.callback;

import lib.callback.CompletionCallback;

/**
 * The repository's name for {@link CompletionCallback} (a write that yields no value). Not the dialog
 * callback app.listener.ActionCallback.
 */
public interface ActionCallback extends CompletionCallback {
}
