/*
 * Screen contract with a matching pair of calls to show and hide a loading indicator.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface LoadingView extends BaseView {

    void showLoading3();

    void hideLoading3();
}
