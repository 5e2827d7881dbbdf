package com.torrara.lifeprofile.support;

/**
 * Field errors of a form screen, as ProfileActionDispatcher reports them while a form is checked:
 * a show and a clear per field, and onValidationFailed. A screen overrides the fields it has; the
 * others do nothing.
 */
public interface SupportView {

    /**
     * Some fields have only a show method: middle name, age, password and mismatch have no clear.
     */
    default void onValidationFailed() {
    }

    default void showFirstNameError() {
    }

    default void clearFirstNameError() {
    }

    default void showMiddleNameError() {
    }

    default void showLastNameError() {
    }

    default void clearLastNameError() {
    }

    default void showSexError() {
    }

    default void clearSexError() {
    }

    default void showDobError() {
    }

    default void clearDobError() {
    }

    default void showAgeError() {
    }

    default void showCountryError() {
    }

    default void clearCountryError() {
    }

    default void showStateError() {
    }

    default void clearStateError() {
    }

    default void showAddressError() {
    }

    default void clearAddressError() {
    }

    default void showCityError() {
    }

    default void clearCityError() {
    }

    default void showZipCodeError() {
    }

    default void clearZipCodeError() {
    }

    default void showPhoneError() {
    }

    default void clearPhoneError() {
    }

    default void showEmailError() {
    }

    /**
     * Shares clearEmailError with showEmailError.
     */
    default void showConfirmEmailInvalid() {
    }

    default void clearEmailError() {
    }

    default void showLanguageError() {
    }

    default void clearLanguageError() {
    }

    default void showPasswordError() {
    }

    default void showMismatchError() {
    }
}
