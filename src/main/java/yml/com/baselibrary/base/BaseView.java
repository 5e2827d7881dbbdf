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
}
