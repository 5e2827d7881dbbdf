/*
 * Callbacks for a load starting, stopping, or failing with a Throwable.
 */
package yml.com.baselibrary.base;

public interface LoadingCallback {

    void startView();

    void stopView();

    void onError(Throwable t);
}
