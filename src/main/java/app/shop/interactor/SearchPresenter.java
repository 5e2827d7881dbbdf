/*
 * Sends card details with a token to the card vault through CardClient and hands the returned
 * string to a SearchResultView. A failure reports the IOException message instead. The call runs
 * asynchronously through enqueue, and the view is looked up only when each callback fires, so a
 * detached view is skipped.
 */
package app.shop.interactor;

import android.text.TextUtils;

import app.shop.view.SearchResultView;

import com.shopify.buy3.CardClient;
import com.shopify.buy3.CreditCard;
import com.shopify.buy3.CreditCardVaultCall;

import java.io.IOException;

import yml.com.baselibrary.base.BaseInteractor;

public final class SearchPresenter extends BaseInteractor<Object> {
    private SearchResultView getView() {
        return (SearchResultView) getListener();
    }

    public void searchProducts(CreditCard query, String accessToken) {
        new CardClient()
                .vault(query, accessToken)
                .enqueue(new CreditCardVaultCall.Callback() {
                    @Override
                    public void onResponse(String result) {
                        // A null or empty result produces no callback at all.
                        if (getView() != null && !TextUtils.isEmpty(result)) {
                            getView().onSearchResult(result);
                        }
                    }

                    @Override
                    public void onFailure(IOException error) {
                        if (getView() != null) {
                            getView().showError(error.getMessage());
                        }
                    }
                });
    }
}
