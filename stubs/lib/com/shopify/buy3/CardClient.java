/*
 * Stand-in for com.shopify.buy3.CardClient of the Shopify Buy SDK (not served here): stores a card in the shop's
 * card vault (the in-process store's, see InProcessStore) and answers the vault token a payment is made with.
 */
package com.shopify.buy3;

public final class CardClient {
    public CreditCardVaultCall vault(CreditCard card, String vaultServerUrl) {
        return new CreditCardVaultCall(card, vaultServerUrl);
    }
}
