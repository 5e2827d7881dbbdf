/*
 * Static validation steps for a profile form, each reporting to a SupportView. The boolean checks
 * share one shape: they return true when the value fails, show the field's error only when
 * shouldPost is set, and call onValidationFailed on failure either way. The index-based methods
 * map the same edit-mode numbers to clear and show calls. handleEmptyOrDispatch joins the two, so
 * a caller can check a value and update that field's error state in one step.
 */
package app.auth;

import android.text.TextUtils;

import app.util.AppUtils;

import com.torrara.lifeprofile.support.SupportView;

/**
 * Routes profile edit results to the view; the int argument is the edit mode index.
 */
public final class ProfileActionDispatcher
{
    /**
     * origProfileValue must be non-null; a null newValue differs from it and fails. equals is
     * case-sensitive, so a versus A fails, while equal strings pass with no call on target.
     */
    public static boolean updateIfChanged(String origProfileValue, String newValue, boolean shouldPost, SupportView target)
    {
        if (!origProfileValue.equals(newValue))
        {
            if (shouldPost)
            {
                target.showMismatchError();
            }
            target.onValidationFailed();
            return true;
        }
        return false;
    }

    /**
     * Clears the error for indexes 0 to 2 and 6 to 14; other indexes do nothing.
     */
    public static void dispatchFirstGroup(int index, SupportView target)
    {
        switch (index)
        {
            case 0:
                target.clearFirstNameError();
                break;
            case 1:
                target.clearLastNameError();
                break;
            case 6:
                target.clearSexError();
                break;
            case 14:
                target.clearDobError();
                break;
            case 10:
                target.clearCityError();
                break;
            case 11:
                target.clearZipCodeError();
                break;
            case 13:
                target.clearLanguageError();
                break;
            case 7:
                target.clearCountryError();
                break;
            case 2:
                target.clearEmailError();
                break;
            case 8:
                target.clearStateError();
                break;
            case 9:
                target.clearAddressError();
                break;
            case 12:
                target.clearPhoneError();
                break;
        }
    }

    /**
     * Shows the error for each index from 0 to 15; 3, 4, 5 and 15 have no clearing case in
     * dispatchFirstGroup, and other values do nothing.
     */
    public static void dispatchComp2(int index, SupportView target)
    {
        switch (index)
        {
            case 15:
                target.showMiddleNameError();
                break;
            case 9:
                target.showAddressError();
                break;
            case 8:
                target.showStateError();
                break;
            case 6:
                target.showSexError();
                break;
            case 14:
                target.showDobError();
                break;
            case 10:
                target.showCityError();
                break;
            case 11:
                target.showZipCodeError();
                break;
            case 13:
                target.showLanguageError();
                break;
            case 7:
                target.showCountryError();
                break;
            case 0:
                target.showFirstNameError();
                break;
            case 1:
                target.showLastNameError();
                break;
            case 12:
                target.showPhoneError();
                break;
            case 2:
                target.showEmailError();
                break;
            case 5:
                target.showAgeError();
                break;
            case 3:
                target.showPasswordError();
                break;
            case 4:
                target.showMismatchError();
                break;
        }
    }

    /**
     * Checks the confirmation e-mail with the email validator.
     */
    public static boolean handleBlankPhone(String initialPhone, boolean shouldPost, SupportView target)
    {
        {
            // A failing value shows the confirm-email message, not the plain email error, when
            // shouldPost is set.
            if (!AppUtils.isValidEmail(initialPhone))
            {
                if (shouldPost)
                {
                    target.showConfirmEmailInvalid();
                }
                target.onValidationFailed();
                return true;
            }
        }
        return false;
    }

    public static boolean handleZeroValue(long age, boolean shouldPost, SupportView target)
    {
        // Only exactly 0 fails; a negative age such as -1 passes and returns false.
        if (age == 0)
        {
            if (shouldPost)
            {
                target.showAgeError();
            }
            target.onValidationFailed();
            return true;
        }
        return false;
    }

    /**
     * Checks the e-mail with the email validator.
     */
    public static boolean handleBlankString(String oldPass, boolean shouldPost, SupportView target)
    {
        {
            // Same flow as handleBlankPhone but shows the plain email error instead of the
            // confirm-email one.
            if (!AppUtils.isValidEmail(oldPass))
            {
                if (shouldPost)
                {
                    target.showEmailError();
                }
                target.onValidationFailed();
                return true;
            }
        }
        return false;
    }

    public static boolean handleEmptyOrDispatch(String initialMetaVal, boolean shouldPost, int editMode, SupportView target)
    {
        // TextUtils.isEmpty treats null and the empty string alike, and unlike the other checks a
        // failure here never calls onValidationFailed. For example, editMode 12 with an empty
        // value and shouldPost shows the phone error and returns true; with 555 it clears the
        // phone error and returns false.
        if (TextUtils.isEmpty(initialMetaVal))
        {
            if (shouldPost)
            {
                dispatchComp2(editMode, target);
            }
            return true;
        } else
        {
            // A non-empty value clears the field's error; edit modes 3, 4, 5 and 15 clear nothing.
            dispatchFirstGroup(editMode, target);
        }
        return false;
    }
}
