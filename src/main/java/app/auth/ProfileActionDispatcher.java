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
     * Returns true on mismatch; origProfileValue must be non-null.
     */
    public static boolean update(String origProfileValue, String newValue, boolean shouldPost, SupportView target)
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
     * Clears the error for indexes 0, 1 and 6 to 12; other indexes do nothing.
     */
    public static void dispatchComp1(int index, SupportView target)
    {
        switch (index)
        {
            case 0:
                target.clearFirstNameError();
                break;
            case 1:
                target.clearLastNameError();
                break;
            case 12:
                target.clearSexError();
                break;
            case 11:
                target.clearDobError();
                break;
            case 10:
                target.clearCityError();
                break;
            case 9:
                target.clearZipCodeError();
                break;
            case 8:
                target.clearLanguageError();
                break;
            case 7:
                target.clearCountryError();
                break;
            case 6:
                target.clearEmailError();
                break;
        }
    }

    /**
     * Shows the error for indexes 0 to 15; other indexes do nothing.
     */
    public static void dispatchComp2(int index, SupportView target)
    {
        switch (index)
        {
            case 15:
                target.showMiddleNameError();
                break;
            case 14:
                target.showAddressError();
                break;
            case 13:
                target.showStateError();
                break;
            case 12:
                target.showSexError();
                break;
            case 11:
                target.showDobError();
                break;
            case 10:
                target.showCityError();
                break;
            case 9:
                target.showZipCodeError();
                break;
            case 8:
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
            case 2:
                target.showPhoneError();
                break;
            case 6:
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
     * Despite the name, it checks the value with the email validator.
     */
    public static boolean shouldIgnoreUpdatePhone(String initialPhone, boolean shouldPost, SupportView target)
    {
        {
            if (!AppUtils.isValidEmail(initialPhone))
            {
                if (shouldPost)
                {
                    target.showPhoneError();
                }
                target.onValidationFailed();
                return true;
            }
        }
        return false;
    }

    /**
     * Only zero counts as invalid; negative ages pass.
     */
    public static boolean shouldIgnoreUpdateAge(long age, boolean shouldPost, SupportView target)
    {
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
     * The password is also checked with the email validator.
     */
    public static boolean shouldIgnoreUpdatePass(String oldPass, boolean shouldPost, SupportView target)
    {
        {
            if (!AppUtils.isValidEmail(oldPass))
            {
                if (shouldPost)
                {
                    target.showPasswordError();
                }
                target.onValidationFailed();
                return true;
            }
        }
        return false;
    }

    /**
     * An empty value shows the field error only when posting and returns true without
     * onValidationFailed; a non-empty value clears it.
     */
    public static boolean shouldIgnoreEditOrUpdateMetaData(String initialMetaVal, boolean shouldPost, int editMode, SupportView target)
    {
        if (TextUtils.isEmpty(initialMetaVal))
        {
            if (shouldPost)
            {
                dispatchComp2(editMode, target);
            }
            return true;
        } else
        {
            dispatchComp1(editMode, target);
        }
        return false;
    }
}
