package yml.com.baselibrary.base;

/**
 * MVP视图接口
 *
 */
public interface BaseView {

    /**
     * Shows an empty view on any View.
     */
    void showEmpty();

    /**
     * Shows the content view
     */
    void showContent();


    /**
     * Shows the network error view
     */
    void showNetworkError();

    /**
     * 展示信息
     *
     * @param msg 信息
     */
    void showMessage(String msg);

    /**
     * Paired with hideLoading through the presenter's startView and stopView.
     */
    void showLoading();

    void dismissRefresh();

    void hideLoading();

    /**
     * 展示错误码和信息
     */
    void showErrorCode(int code, String msg);

    void hideEmpty();

    /*
     * The names AppUtils.handleError calls, each the same as a method above.
     */

    default void showError(String msg) {
        showMessage(msg);
    }

    default void showServerError(int code, String msg) {
        showErrorCode(code, msg);
    }

    default void showEmptyResult() {
        showEmpty();
    }

    /**
     * An error of no known kind; the views show their server-error message in showNetworkError.
     */
    default void showGenericError() {
        showNetworkError();
    }

    default void cancelProgressDialog() {
        hideLoading();
    }
}
