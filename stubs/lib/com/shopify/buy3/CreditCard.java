/*
 * Stand-in for com.shopify.buy3.CreditCard of the Shopify Buy SDK (not served here): the card a buyer typed,
 * sent to the card vault by CardClient.
 */
package com.shopify.buy3;

/**
 * Copies the card fields once from a Builder into final, package-private fields, which other
 * classes in this package can read directly.
 */
public final class CreditCard {
    final String firstName;
    final String lastName;
    final String number;
    final String expireMonth;
    final String expireYear;
    final String verificationCode;

    private CreditCard(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        number = builder.number;
        expireMonth = builder.expireMonth;
        expireYear = builder.expireYear;
        verificationCode = builder.verificationCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String firstName;
        private String lastName;
        private String number;
        private String expireMonth;
        private String expireYear;
        private String verificationCode;

        public Builder firstName(String value) {
            firstName = value;
            return this;
        }

        public Builder lastName(String value) {
            lastName = value;
            return this;
        }

        public Builder number(String value) {
            number = value;
            return this;
        }

        public Builder expireMonth(String value) {
            expireMonth = value;
            return this;
        }

        public Builder expireYear(String value) {
            expireYear = value;
            return this;
        }

        public Builder verificationCode(String value) {
            verificationCode = value;
            return this;
        }

        public CreditCard build() {
            return new CreditCard(this);
        }
    }
}
