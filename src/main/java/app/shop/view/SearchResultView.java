/*
 * Receives the non-empty string returned by the card vault call, or an error message.
 */
package app.shop.view;

import yml.com.baselibrary.base.LoadingCallback;

public interface SearchResultView extends LoadingCallback {

    void showError(String errorMessage);

    void onSearchResult(String queryData);

}
