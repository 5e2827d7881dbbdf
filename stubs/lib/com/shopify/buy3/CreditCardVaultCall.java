/*
 * Stand-in for com.shopify.buy3.CreditCardVaultCall of the Shopify Buy SDK (not served here): one card sent to
 * the vault; the token or the failure comes to the Callback.
 */
package com.shopify.buy3;

import java.io.IOException;

public final class CreditCardVaultCall {
    public interface Callback {
        void onResponse(String token);

        void onFailure(IOException error);
    }

    private final CreditCard card;
    private final String vaultServerUrl;

    CreditCardVaultCall(CreditCard card, String vaultServerUrl) {
        this.card = card;
        this.vaultServerUrl = vaultServerUrl;
    }

    /**
     * This runs on the calling thread and answers before it returns, while the SDK's call sends
     * the card over the network and answers later.
     */
    public void enqueue(Callback callback) {
        String token;
        try {
            token = InProcessStore.vault(vaultServerUrl, card);
        } catch (IOException error) {
            callback.onFailure(error);
            return;
        }
        callback.onResponse(token);
    }
}
