/*
 * Drives a registration form that, depending on its arguments, either signs up a new user, updates
 * an existing profile passed in, or asks only for the profile fields the server still lacks.
 * initViews creates and attaches every presenter, starts loading the country list and reads the
 * arguments. Pickers fill the read-only date, sex, country and state fields. The next button sends
 * the form to UserAuthPresenter for validation, and the presenters answer through the view
 * callbacks further down to submit, save, verify, check compliance and navigate. profile,
 * countries, selectedCountry, stateNames, calendar, dobEpoch and the mode flags are shared state
 * that those callbacks read and update.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.auth.view.AuthFlowView;
import app.auth.view.ConfirmationView;
import app.auth.view.CountrySelectionView;
import app.auth.view.LoadingView;
import app.auth.view.NavigationView2;
import app.auth.view.OtpView;
import app.auth.view.StatusView;
import app.auth.view.VisibilityView;
import app.auth.presenter.CountryListPresenter;
import app.auth.presenter.EmailCheckPresenter;
import app.auth.presenter.NYCompliancePresenter;
import app.auth.presenter.NyCompliancePresenter;
import app.auth.presenter.PasswordPresenter;
import app.auth.presenter.RegistrationData;
import app.auth.presenter.ReportPublishedPresenter;
import app.auth.presenter.UserAuthPresenter;
import app.auth.presenter.UserCountryPresenter;
import app.profile.update.EditProfilePresenter;
import app.profile.update.ProfileCompletionPresenter;
import app.profile.update.ProfileFormBuilder;
import app.features.profile.view.ProfileFormHandler;
import app.features.profile.view.ProfileFormView;
import app.listener.ActionCallback;
import app.auth.CountryUtils;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.Prefs;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.network.response.userauth.UserAuthResponse;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nBaseFragment;
import com.torrara.lifeprofile.support.picker.PickerDialog;
import com.torrara.lifeprofile.support.picker.PickerListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Registration screen.
 *
 * When opened with missing_screen=true it only shows the profile fields that are still
 * empty and hides the password inputs.
 */
public final class RegistrationFragment extends Orig3nBaseFragment
        implements AuthFlowView, CountrySelectionView, CustomRelativeLayout.SoftKeyboardListener,
                   ProfileFormView, ProfileFormHandler,
                   VisibilityView, ConfirmationView, OtpView,
                   NavigationView2, StatusView, LoadingView {

    /**
     * Disabled in onRegistrationValidated while a sign-up request runs, and enabled again by
     * showAuthResult, showMessage, showContent, showNetworkError and enableNextButton; also hidden
     * whenever the soft keyboard is visible.
     */
    @BindView(R.id.btn_next)
    CustomButton mBtnNext;
    @BindView(R.id.crl_main)
    CustomRelativeLayout mCRLMain;
    /**
     * Starts checked from the saved preference only for an existing profile on a device with
     * fingerprint hardware; saveVerifiedUser writes its state back.
     */
    @BindView(R.id.cb_enable_fingerprint)
    AppCompatCheckBox mCbEnableFingerprint;
    @BindView(R.id.et_city)
    CustomEditText mEtCity;
    @BindView(R.id.et_confirm_email)
    CustomEditText mEtConfirmEmail;
    @BindView(R.id.et_confirm_password)
    CustomEditText mEtConfirmPassword;
    @BindView(R.id.et_country)
    CustomEditText mEtCountry;
    @BindView(R.id.et_dob)
    CustomEditText mEtDob;
    @BindView(R.id.et_email)
    CustomEditText mEtEmail;
    @BindView(R.id.et_firstname)
    CustomEditText mEtFirstname;
    @BindView(R.id.et_lastname)
    CustomEditText mEtLastname;
    @BindView(R.id.et_new_password)
    CustomEditText mEtNewPassword;
    @BindView(R.id.et_phone)
    CustomEditText mEtPhone;
    @BindView(R.id.et_sex)
    CustomEditText mEtSex;
    @BindView(R.id.et_state)
    CustomEditText mEtState;
    @BindView(R.id.et_street)
    CustomEditText mEtStreet;
    @BindView(R.id.et_zip_code)
    CustomEditText mEtZipCode;
    /**
     * Hidden at start in missing-fields mode and made visible by showProfileDetails once the
     * server profile has set which rows to show.
     */
    @BindView(R.id.data_container)
    LinearLayout mLlDataContainer;
    @BindView(R.id.ll_enable_fingerprint)
    LinearLayout mLlEnableFingerprint;
    /**
     * Hidden in missing-fields mode, so no password is collected on that path.
     */
    @BindView(R.id.password_container)
    LinearLayout mLlPasswordContainer;
    @BindView(R.id.til_city)
    TextInputLayout mTilCity;
    @BindView(R.id.til_confirm_email)
    TextInputLayout mTilConfirmEmail;
    @BindView(R.id.til_confirm_password)
    TextInputLayout mTilConfirmPassword;
    @BindView(R.id.til_country)
    TextInputLayout mTilCountry;
    @BindView(R.id.til_dob)
    TextInputLayout mTilDob;
    @BindView(R.id.til_email)
    TextInputLayout mTilEmail;
    @BindView(R.id.til_firstname)
    TextInputLayout mTilFirstname;
    @BindView(R.id.til_lastname)
    TextInputLayout mTilLastname;
    @BindView(R.id.til_new_password)
    TextInputLayout mTilNewPassword;
    @BindView(R.id.til_phone)
    TextInputLayout mTilPhone;
    @BindView(R.id.til_sex)
    TextInputLayout mTilSex;
    @BindView(R.id.til_state)
    TextInputLayout mTilState;
    @BindView(R.id.til_street)
    TextInputLayout mTilStreet;
    @BindView(R.id.til_zip_code)
    TextInputLayout mTilZipCode;
    @BindView(R.id.tv_enable_fingerprint)
    CustomTextView mTvEnableFingerprint;
    @BindView(R.id.tv_subtitle)
    CustomTextView mTvSubtitle;
    @BindView(R.id.tv_title)
    CustomTextView mTvTitle;

    /** ButterKnife binding of this view */
    private Unbinder unbinder;
    /** Loaded country list */
    private List<Country> countries;
    /** Stores dob as long **/
    private long dobEpoch = 0L;
    /** Cal to hold date */
    private Calendar calendar;
    /** Cal to hold selected country*/
    private Country selectedCountry;
    /** Listener of the date picker */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /** Utility to do with country operation */
    private CountryUtils countryUtils;
    /** Holds state names*/
    private String[] stateNames;
    /** presenter responsible to load profile **/
    private ProfileCompletionPresenter profileCompletionPresenter;
    /** presenter responsible to resend the verification email **/
    private EmailCheckPresenter loginPresenter;
    /**
     * Used only after an existing-profile auth result, to load the device token before reporting
     * the password change.
     */
    private PasswordPresenter passwordPresenter;
    /**
     * Asked for the user country after verification; onUserCountryReady then leaves the screen.
     */
    private UserCountryPresenter userCountryPresenter;
    /** presenter responsible to register user */
    private UserAuthPresenter signUpPresenter;
    /** presenter responsible to load dynamic country */
    private CountryListPresenter countryListPresenter;
    /** Present Profile Details **/
    private Profile profile;
    /** Present Edit profile **/
    private EditProfilePresenter editProfilePresenter;

    /**
     * Becomes false when a profile_info argument is present. It then selects the password-changed
     * path in showAuthResult, is copied into the sign-up data, and allows the fingerprint row to
     * show.
     */
    private boolean newRegistration = true;

    /** True when opened with missing_screen=true. */
    private boolean missingFieldsMode = false;

    /** True when the user tapped next in missingFieldsMode before the profile loaded. */
    private boolean pendingProfileSave = false;

    /** Presenter Ny Compliance */
    private NyCompliancePresenter nyCompliancePresenter;
    /** Presenter get Ny Compliance */
    private NYCompliancePresenter nyComplianceStatusPresenter;
    /** Presenter get Report Published */
    private ReportPublishedPresenter reportPublishedPresenter;

    /** Lifecycle method: unbinds the views and detaches the presenters */
    @Override
    public void onDestroyView() {
        // Every presenter is created in initViews, so this relies on initViews having run; each is
        // detached only if still attached to this view, after the views are unbound.
        if (unbinder != null)
            unbinder.unbind();
        if (signUpPresenter.isViewAttached(this))
            signUpPresenter.detachView(this);
        if (loginPresenter.isViewAttached(this))
            loginPresenter.detachView(this);
        if (passwordPresenter.isViewAttached(this))
            passwordPresenter.detachView(this);
        if (userCountryPresenter.isViewAttached(this))
            userCountryPresenter.detachView(this);
        if (countryListPresenter.isViewAttached(this))
            countryListPresenter.detachView(this);
        if (profileCompletionPresenter.isViewAttached(this))
            profileCompletionPresenter.detachView(this);
        if (editProfilePresenter.isViewAttached(this))
            editProfilePresenter.detachView(this);
        if (nyCompliancePresenter.isViewAttached(this))
            nyCompliancePresenter.detachView(this);
        if (nyComplianceStatusPresenter.isViewAttached(this))
            nyComplianceStatusPresenter.detachView(this);
        if (reportPublishedPresenter.isViewAttached(this))
            reportPublishedPresenter.detachView(this);
        super.onDestroyView();
    }

    /** Lifecycle method: sets the window background */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the activity and its window are checked because the fragment may be created before
        // it is attached.
        if (getActivity() != null
                && getActivity().getWindow() != null) {
            getActivity().getWindow()
                    .setBackgroundDrawableResource(R.drawable.bg_main_screen);
        }
    }

    /** Lifecycle method called to create the view */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates and attaches the presenters, then sets up fields and reads the arguments. Fields
     * must be bound first, and calendar must exist before fillFields runs, because fillFields
     * writes the date of birth into it.
     */
    @Override
    protected void initViews(View view) {
        loginPresenter = new EmailCheckPresenter();
        loginPresenter.attachView(this);

        passwordPresenter = new PasswordPresenter(view.getContext());
        passwordPresenter.attachView(this);

        userCountryPresenter = new UserCountryPresenter();
        userCountryPresenter.attachView(this);

        signUpPresenter = new UserAuthPresenter();
        signUpPresenter.attachView(this);

        countryListPresenter = new CountryListPresenter(view.getContext());
        countryListPresenter.attachView(this);
        // Country loading starts at once; showCountryChoices receives the list, possibly before or
        // after the profile arrives, which is why both paths call selectStateForCountry.
        countryListPresenter.loadCountries(false, true);

        profileCompletionPresenter = new ProfileCompletionPresenter(view.getContext());
        profileCompletionPresenter.attachView(this);

        editProfilePresenter = new EditProfilePresenter();
        editProfilePresenter.attachView(this);

        nyCompliancePresenter = new NyCompliancePresenter();
        nyCompliancePresenter.attachView(this);

        nyComplianceStatusPresenter = new NYCompliancePresenter();
        nyComplianceStatusPresenter.attachView(this);

        reportPublishedPresenter = new ReportPublishedPresenter();
        reportPublishedPresenter.attachView(this);

        // Prevent Cut Copy
        mEtDob.setOnLongClickListener(v -> false);
        // TYPE_NULL keeps the soft keyboard from typing into these four fields and long press is
        // disabled, so their values come only from the pickers opened in onClick.
        mEtDob.setLongClickable(false);
        mEtDob.setInputType(InputType.TYPE_NULL);
        mEtSex.setOnLongClickListener(v -> false);
        mEtSex.setLongClickable(false);
        mEtSex.setInputType(InputType.TYPE_NULL);
        mEtCountry.setOnLongClickListener(v -> false);
        mEtCountry.setLongClickable(false);
        mEtCountry.setInputType(InputType.TYPE_NULL);
        mEtState.setOnLongClickListener(v -> false);
        mEtState.setLongClickable(false);
        mEtState.setInputType(InputType.TYPE_NULL);
        // Set values
        calendar = Calendar.getInstance();
        mTvTitle.setText(AppUtils.getLifeProfileTitle(view.getContext()));
        // Add verified user email Id
        if (getArguments() != null) {
            // The email argument prefills the email field; a profile_info argument below may
            // overwrite it via fillFields.
            String verifiedEmail = getArguments().getString("email_id");
            this.mEtEmail.setText(verifiedEmail);
            // In missing-fields mode show only the blank fields and hide the password inputs.
            missingFieldsMode = getArguments().getBoolean("missing_screen");
            // In missing-fields mode the data rows stay hidden until fetchProfile answers through
            // showProfileDetails; the online flag comes from the current network state.
            if (missingFieldsMode) {
                mTvSubtitle.setText(R.string.add_missing_fields);
                mLlDataContainer.setVisibility(View.GONE);
                profileCompletionPresenter.fetchProfile(true,
                        NetworkUtils.isOnline(view.getContext()), true);

                mLlPasswordContainer.setVisibility(View.GONE);
            }
            // A parcelled profile means editing an existing account: its values fill the form, the
            // confirm-email row is hidden, and the phone field moves to the next input instead of
            // finishing.
            profile = getArguments().getParcelable("profile_info");
            if (profile != null) {
                newRegistration = false;
                fillFields(profile);
                mTilEmail.setVisibility(View.VISIBLE);
                mTilConfirmEmail.setVisibility(View.GONE);
                mEtPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
        // The picker-driven fields show no caret, since they cannot be typed into.
        mEtDob.setCursorVisible(false);
        mEtDob.setCursorVisible(false);
        mEtCountry.setCursorVisible(false);
        mEtSex.setCursorVisible(false);
        // Lets onKeyboardVisibilityChanged hide and show the next button as the keyboard opens and
        // closes.
        mCRLMain.setOnSoftKeyboardListener(this);
        // DatePicker
        dateSetListener = (view1, year, month, dayOfMonth) -> {
            // Dates rejected by DateUtils.isValidDate leave calendar, dobEpoch and the field
            // unchanged. Otherwise the picker's year, month and day go into calendar and
            // updateDateField derives both the epoch and the shown text.
            if (DateUtils.isValidDate(year, month, dayOfMonth)) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                updateDateField();
            }
        };
        // Util
        countryUtils = new CountryUtils();
        // The fingerprint option shows only when the hardware is available and the form edits an
        // existing profile; otherwise it is hidden and unchecked, so saveVerifiedUser can only
        // store false for it.
        if (AppUtils.isFingerprintAvailable(view.getContext()) && !newRegistration) {
            boolean fingerprint = Prefs.getBoolean("finger_print_unlock_available");
            mCbEnableFingerprint.setChecked(fingerprint);
        } else {
            // hide finger print option if not available
            mLlEnableFingerprint.setVisibility(View.GONE);
            mCbEnableFingerprint.setChecked(false);
        }
    }

    /**Method to fill fields */
    private void fillFields(Profile value){
        // Copies a profile into the form; a null profile leaves every field as it is. The email is
        // written into both email fields so the confirm check passes unchanged.
        if (value != null){
            AppUtils.setTextAndCursorStart(mEtFirstname, value.getFirstName());
            AppUtils.setTextAndCursorStart(mEtLastname, value.getLastName());
            AppUtils.setTextAndCursorStart(mEtEmail, value.getEmail());
            AppUtils.setTextAndCursorStart(mEtConfirmEmail, value.getEmail());
            AppUtils.setTextAndCursorStart(mEtPhone, value.getPhoneNumber());
            if (value.getDateOfBirth() != null){
                // The profile epoch is in seconds and is multiplied by 1000 for the formatter and
                // Calendar; dobEpoch is then derived back to seconds through
                // DateUtils.toEpochSeconds.
                String strCurrentDate = formatDate(value.getDateOfBirthEpoch() * 1000L);
                AppUtils.setTextAndCursorStart(mEtDob, strCurrentDate);
                calendar.setTimeInMillis(value.getDateOfBirthEpoch() * 1000L);
                dobEpoch = DateUtils.toEpochSeconds(calendar);
            }
            // gender_codes and gender_texts are read as parallel arrays: the index whose code
            // matches the profile sex, ignoring case, becomes the field tag and selects the shown
            // text. With no match, the sex field and its tag stay unset.
            String[]genderCodes = getResources().getStringArray(R.array.gender_codes);
            String[]genderTexts = getResources().getStringArray(R.array.gender_texts);
            for (int i = 0; i < genderTexts.length; i++){
                String genderCode = genderCodes[i];
                if (genderCode.equalsIgnoreCase(value.getSex())){
                    mEtSex.setTag(i);
                    AppUtils.setTextAndCursorStart(mEtSex, genderTexts[i]);
                    break;
                }
            }
            // Only the country text is set here; selectedCountry is found later by
            // selectStateForCountry once the country list is loaded.
            AppUtils.setTextAndCursorStart(mEtCountry, value.getAddressCountry());
            AppUtils.setTextAndCursorStart(mEtState, value.getState());
            AppUtils.setTextAndCursorStart(mEtStreet, value.getAddressLine1());
            AppUtils.setTextAndCursorStart(mEtCity, value.getCity());
            AppUtils.setTextAndCursorStart(mEtZipCode, value.getPostalCode());
        }
    }

    /** Method to open term screen **/
    private void openTermsScreen(){
        // Does nothing when no navigation listener is attached.
        if (listener != null)
            listener.navigateTo(41, null);
    }

    /** Method to get instance of registration fragment **/
    public static RegistrationFragment newInstance(Bundle args) {
        // Arguments read later are email_id, missing_screen and profile_info; all are optional.
        RegistrationFragment frag = new RegistrationFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Thin wrapper — delegates the actual picker creation to {@link DateUtils#showDatePicker}.
     */
    private void showDatePicker() {
        // calendar is passed as the starting date, so the picker reopens on the last chosen or
        // loaded date of birth.
        DateUtils.showDatePicker(true, getContext(), dateSetListener, calendar);
    }

    /** Method To update Date */
    private void updateDateField() {
        // Keeps dobEpoch in seconds and the field text in the R.string.date_format pattern,
        // formatted with Locale.US so digits and month names do not depend on the device locale.
        String dateFormat = getString(R.string.date_format);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        if (calendar != null) {
            dobEpoch = DateUtils.toEpochSeconds(calendar);
            if (mEtDob != null)
                mEtDob.setText(sdf.format(calendar.getTime()));
        }
    }

    /**
     * Builds the profile update from the form fields, falling back to the loaded
     * {@link Profile} values.
     */
    private ProfileFormBuilder buildProfileUpdate() {
        // Each setter takes the form value and falls back to the loaded profile. profile must be
        // non-null here, since it is dereferenced directly; both callers reach this only after
        // profile is set.
        ProfileFormBuilder formBuilder = new ProfileFormBuilder();
        formBuilder.setFirstNameWithDefault(mEtFirstname, profile);
        formBuilder.setLastNameWithDefault(mEtLastname, profile);
        formBuilder.setPhoneNumberWithDefault(mEtPhone, profile);
        // A profile without PayPal data sends an empty PayPal email rather than null.
        formBuilder.setPaypalEmail(profile.getPaypal() == null ? "" : profile.getPaypal().getEmail());
        formBuilder.setSexWithDefault(mEtSex,profile);
        formBuilder.setAddressCountryWithDefault(mEtCountry, profile);
        formBuilder.setStateWithDefault(mEtState, profile);
        formBuilder.setAddressLine1WithDefault(mEtStreet, profile);
        formBuilder.setCityWithDefault(mEtCity, profile);
        formBuilder.setPostalCodeWithDefault(mEtZipCode, profile);
        // The country code is resolved from the loaded countries list, so a save made before the
        // list arrives has no list to match against.
        formBuilder.setCountryCode(countries, profile);
        formBuilder.setDateOfBirthWithDefault(dobEpoch, profile);
        return formBuilder;
    }


    /**
     * Method call when showing country select dialog
     */
    private void showCountryPicker() {
        // Opens nothing until both a fragment manager and the country list exist. countryNames
        // starts empty and is handed with the list and the current selection to
        // countryUtils.populateCountryNames; its result fills the position the other pickers use
        // for their starting index.
        if (getFragmentManager() != null && countries != null) {
            String[] countryNames = new String[countries.size()];
            PickerDialog newFragment = PickerDialog.newInstance(
                    countryNames, countryUtils.populateCountryNames(countryNames, countries, selectedCountry),
                    getString(R.string.select_country));

            FragmentManager fm = getFragmentManager();
            // Showing a dialog after the host saved its state would throw, so the picker is
            // silently skipped in that case.
            if (fm.isStateSaved())
                return;
            newFragment.show(fm, PickerDialog.class.getSimpleName());
            newFragment.setListener(new PickerListener() {
                @Override
                public void onItemSelected(int position, String text) {
                    // The chosen row indexes the same countries list the names were built from.
                    if (countries != null && countries.get(position) != null) {
                        Country cCountry = countries.get(position);
                        // The state text is cleared only when the country id changes, so
                        // re-picking the current country keeps the chosen state. Ids are compared
                        // with intValue because they are boxed.
                        if (selectedCountry == null ||
                                selectedCountry.getCountryId()
                                        .intValue() != cCountry.getCountryId().intValue())
                            AppUtils.setTextAndCursorStart(mEtState, "");
                        selectedCountry = cCountry;
                        // Clearing the cached state names forces showStatePicker to rebuild them
                        // for the new country.
                        stateNames = null;
                        AppUtils.setTextAndCursorStart(mEtCountry, text);
                        countryUtils.configureStateInput(mEtState, selectedCountry);
                    }
                }

                @Override
                public void onItemSelectedExtra(int postition1, String text1, int position2, String text2) {
                }
            });
        }
    }

    /**
     * Method call when showing sex select dialog
     */
    private void showSexPicker() {
        // Always opens with the first entry preselected; the chosen index is stored as the field
        // tag, matching how fillFields tags the sex field.
        if (getFragmentManager() == null)
            return;
        PickerDialog newFragment = PickerDialog.newInstance(
                getResources().getStringArray(R.array.gender_texts), 0, getString(R.string.select_sex));

        FragmentManager fm = getFragmentManager();
        if (fm.isStateSaved())
            return;
        newFragment.show(fm, PickerDialog.class.getSimpleName());
        newFragment.setListener(new PickerListener() {
            @Override
            public void onItemSelected(int position, String text2) {
                // The tag carries the index into gender_texts, which lines up with gender_codes.
                mEtSex.setTag(position);
                AppUtils.setTextAndCursorStart(mEtSex, text2);
            }

            @Override
            public void onItemSelectedExtra(int postition1, String text1, int position2, String text2) {
            }
        });
    }

    /**
     * Method call when showing state select dialog
     */
    private void showStatePicker(
            final CustomEditText editText) {
        // Nothing opens until a country with at least one state is selected, either from the
        // country picker or from selectStateForCountry.
        if (getFragmentManager() == null)
            return;
        // Countries without a state list therefore never show a state picker here.
        if (selectedCountry == null || selectedCountry.getStates() == null
                || selectedCountry.getStates().isEmpty())
            return;

        int selectedCity = 0;
        // stateNames is rebuilt when missing or when its length differs from the current country's
        // state count; otherwise the cached names are reused. Either way matchStateIndex finds the
        // row equal to the field text. For example, with three states and the field holding the
        // third name, the picker opens at index 2; with no match it opens at 0.
        if (stateNames == null ||
                stateNames.length != selectedCountry.getStates().size()) {
            stateNames = new String[selectedCountry.getStates().size()];
            for (int icity = 0; icity < selectedCountry.getStates().size(); icity++) {
                stateNames[icity] = selectedCountry.getStates().get(icity).getStateName();
                selectedCity = matchStateIndex(editText, selectedCity, icity);
            }
        }else {
            for (int icity = 0; icity < selectedCountry.getStates().size(); icity++) {
                selectedCity = matchStateIndex(editText, selectedCity, icity);
            }
        }

        // The dialog result is written into the field passed in, not always mEtState.
        PickerDialog newFragment = PickerDialog.newInstance(stateNames, selectedCity, getString(R.string.select_state));

        FragmentManager fm = getFragmentManager();
        if (fm.isStateSaved())
            return;
        newFragment.show(fm, PickerDialog.class.getSimpleName());
        newFragment.setListener(new PickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                AppUtils.setTextAndCursorStart(editText, text);
            }

            @Override
            public void onItemSelectedExtra(int postition1, String text1, int position2, String text2) {
            }
        });
    }

    /**
     * Called when to navigate to email verification fragment
     */
    private void navigateToEmailVerification() {
        // The email is lowercased here as on every other path that sends or passes it on; nothing
        // happens without a listener.
        if (listener != null) {
            Bundle args = new Bundle();
            args.putString("email_id",
                    AppUtils.getTextOrEmpty(mEtEmail).toLowerCase());
            listener.navigateTo(4, args);
        }
    }

    /**
     * Called when to save fields in local storage
     */
    private void saveVerifiedUser() {
        // Runs only when the fragment has arguments. The stored verified email comes from the
        // email_id argument, not from the field, and the fingerprint choice is saved only on
        // devices that have the hardware.
        if (getArguments() != null) {
            if (getContext() != null && AppUtils.isFingerprintAvailable(getContext()))
                Prefs.putBoolean("finger_print_unlock_available",
                        mCbEnableFingerprint.isChecked());
            Prefs.putBoolean("verified_user", true);
            Prefs.putString("verified_email_id",
                    getArguments().getString("email_id"));
            // The confirm-password text is stored base64-encoded under verified_password; an empty
            // field stores the encoding of an empty string.
            String encodedPassword = AppUtils.base64Encode(AppUtils.getTextOrEmpty(
                    mEtConfirmPassword));
            Prefs.putString("verified_password", encodedPassword);
        }
    }

    /**
     * Selects the profile's country from the loaded list and sets up the state input for it.
     */
    private void selectStateForCountry() {
        // Matches the profile's country name against the loaded list, ignoring case, and stops at
        // the first match. It needs both the profile and the country list, so it is called from
        // showCountryChoices and updateAddressVisibility, whichever comes second.
        if (profile != null && countries != null) {
            for (Country country : countries) {
                if (country.getCountryName().equalsIgnoreCase(profile.getAddressCountry())) {
                    selectedCountry = country;
                    stateNames = null;
                    countryUtils.configureStateInput(mEtState, selectedCountry);
                    return;
                }
            }
        }
    }


    /*
     *  To rearrange keyboard actions depend on missing fields
     */
    private void setImeDoneOnMissingField(Profile profile) {
        // Exactly one field gets the done action: the first empty one in the order phone, zip
        // code, city, street, last name, first name. For example, with phone present and zip code
        // empty, only the zip code gets done. If none of these is empty, every field keeps its
        // layout setting.
        if (TextUtils.isEmpty(profile.getPhoneNumber()))
            mEtPhone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        else if (TextUtils.isEmpty(profile.getPostalCode()))
            mEtZipCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        else if (TextUtils.isEmpty(profile.getCity()))
            mEtCity.setImeOptions(EditorInfo.IME_ACTION_DONE);
        else if (TextUtils.isEmpty(profile.getAddressLine1()))
            mEtStreet.setImeOptions(EditorInfo.IME_ACTION_DONE);
        else if (TextUtils.isEmpty(profile.getLastName()))
            mEtLastname.setImeOptions(EditorInfo.IME_ACTION_DONE);
        else if (TextUtils.isEmpty(profile.getFirstName()))
            mEtFirstname.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /** Method to format date**/
    private String formatDate(long time) {
        // Takes milliseconds; fillFields converts the profile's seconds before calling.
        String dateFormatShort = getString(R.string.date_format);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormatShort, Locale.US);
        return sdf.format(time);
    }

    /**
     * Focus is requested with a delay on the layout so the error is visible after the current
     * event finishes.
     */
    private void showEmailMismatchError() {
        mTilConfirmEmail.setError(getString(R.string.email_mismatch));
        AppUtils.requestFocusDelayed(mTilConfirmEmail);
    }

    public void showEmailError() {
        mTilEmail.setError(getString(R.string.email_error));
        AppUtils.requestFocusDelayed(mTilEmail);
    }

    /** next button click function */
    @OnClick
    public void onClick(View view) {
        // Handles clicks from the form; onFocus also routes focus gains here, so tapping into or
        // focusing a picker field both clear its error and open its picker.
        switch (view.getId()) {
            case R.id.et_dob:
                mTilDob.setError(null);
                mTilDob.setErrorEnabled(false);
                // The keyboard is hidden after the configured delay, once focus has settled on the
                // date field.
                view.postDelayed(() -> hideKeyboard2(view), AppConstants.DELAY_MS.intValue());
                showDatePicker();
                break;
            case R.id.et_sex:
                mTilSex.setError(null);
                mTilSex.setErrorEnabled(false);
                showSexPicker();
                break;
            case R.id.et_country:
                mTilCountry.setError(null);
                mTilCountry.setErrorEnabled(false);
                showCountryPicker();
                break;
            case R.id.et_state:
                mTilState.setError(null);
                mTilState.setErrorEnabled(false);
                showStatePicker(mEtState);
                break;
            case R.id.ll_enable_fingerprint:
                mCbEnableFingerprint.setChecked(!mCbEnableFingerprint.isChecked());
                break;
            case R.id.btn_next:{
                // pendingProfileSave is cleared first so a stale request cannot fire twice. With a
                // profile loaded, the form is built and validated at once; otherwise the tap is
                // remembered and the profile is fetched, and showProfileDetails finishes the save.
                if (missingFieldsMode) {
                    pendingProfileSave = false;
                    if (profile != null) {
                        ProfileFormBuilder profileFormBuilder = buildProfileUpdate();
                        signUpPresenter.validateUserAuthForm(profileFormBuilder, EditorInfo.IME_ACTION_DONE);
                    } else {
                        // Profile is still loading: remember the request and load it;
                        // showProfileDetails() saves once it arrives.
                        pendingProfileSave = true;
                        profileCompletionPresenter.fetchProfile(
                                true, true, true);
                    }
                } else {
                    // Outside missing-fields mode the button behaves like pressing done on the
                    // keyboard.
                    onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            }
            default:
                // Any other view id is logged through AppUtils.logCrashlyticsCase and otherwise
                // ignored.
                AppUtils.logCrashlyticsCase(RegistrationFragment.class.getSimpleName(),
                        view.getId(), "onClick", getString(R.string.case_perform_err));
                break;
        }
    }

    @OnEditorAction
    boolean onEditorAction(int action) {
        // Only the done action starts registration validation, using the lowercased email, the raw
        // confirm-email text and a fresh RegistrationData built from the fields.
        if (action == EditorInfo.IME_ACTION_DONE) {
            // Skipped in missingFieldsMode — handled by onClick btn_next path instead.
            if (!missingFieldsMode) {
                String email = AppUtils.getTextOrEmpty(mEtEmail).toLowerCase();
                String confirmedEmail = mEtConfirmEmail.getText().toString();
                RegistrationData registrationData = buildSignUpRequest();
                signUpPresenter.validateRegistrationForm(email, confirmedEmail, registrationData, action);
            }
        }
        // Returning false leaves the editor action unconsumed, so the keyboard keeps its default
        // behaviour.
        return false;
    }

    /** Single edit touch manager **/
    @OnFocusChange
    public void onFocus(View view, boolean isFocus) {
        // Losing focus does nothing; only gaining focus is treated as a click.
        if (isFocus)
            onClick(view);
    }

    /** AfterTextChanged **/
    @OnTextChanged
    void afterTextChange() {
        try {
            // The error that gets cleared belongs to whichever field has focus, not necessarily
            // the one whose text changed. If the activity or its current focus is null, the
            // resulting exception is caught and printed.
            switch (getActivity().getCurrentFocus().getId()) {
                case R.id.et_state:
                    mTilState.setError(null);
                    mTilState.setErrorEnabled(false);
                    break;
                case R.id.et_firstname:
                    mTilFirstname.setError(null);
                    mTilFirstname.setErrorEnabled(false);
                    break;
                case R.id.et_lastname:
                    mTilLastname.setError(null);
                    mTilLastname.setErrorEnabled(false);
                    break;
                case R.id.et_sex:
                    mTilSex.setError(null);
                    mTilSex.setErrorEnabled(false);
                    break;
                case R.id.et_email:
                    mTilEmail.setError(null);
                    mTilEmail.setErrorEnabled(false);
                    break;
                case R.id.et_dob:
                    mTilDob.setError(null);
                    mTilDob.setErrorEnabled(false);
                    break;
                case R.id.et_street:
                    mTilStreet.setError(null);
                    mTilStreet.setErrorEnabled(false);
                    break;
                case R.id.et_city:
                    mTilCity.setError(null);
                    mTilCity.setErrorEnabled(false);
                    break;
                case R.id.et_zip_code:
                    mTilZipCode.setError(null);
                    mTilZipCode.setErrorEnabled(false);
                    break;
                case R.id.et_phone:
                    mTilPhone.setError(null);
                    mTilPhone.setErrorEnabled(false);
                    break;
                case R.id.et_new_password:
                    mTilNewPassword.setError(null);
                    mTilNewPassword.setErrorEnabled(false);
                    break;
                case R.id.et_confirm_email:
                    mTilConfirmEmail.setError(null);
                    mTilConfirmEmail.setErrorEnabled(false);
                    break;
                case R.id.et_confirm_password:
                    mTilConfirmPassword.setError(null);
                    mTilConfirmPassword.setErrorEnabled(false);
                    break;
                case R.id.et_country:
                    mTilCountry.setError(null);
                    mTilCountry.setErrorEnabled(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception is only printed; no error state changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        // The next button disappears while the keyboard is up and returns when it closes.
        mBtnNext.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCountryChoices(List<Country> value) {
        // A null or empty list is ignored and any earlier list is kept.
        if (value != null && !value.isEmpty()) {
            countries = value;
            selectStateForCountry();
        }
    }

    @Override
    public void showProfileDetails(Profile value) {
        // Show only the fields that are missing on the server
        profile = value;
        // Records the server profile and shows only the rows whose values are empty there; email
        // rows are always hidden. value must be non-null, since its getters are called directly.
        mTilEmail.setVisibility(View.GONE);
        mTilConfirmEmail.setVisibility(View.GONE);
        mTilFirstname.setVisibility(TextUtils.isEmpty(value.getFirstName()) ? View.VISIBLE : View.GONE);
        mTilLastname.setVisibility(TextUtils.isEmpty(value.getLastName()) ? View.VISIBLE : View.GONE);
        mTilDob.setVisibility(TextUtils.isEmpty(value.getDateOfBirth()) ? View.VISIBLE : View.GONE);
        // The server epoch is already in seconds, so it is stored without conversion.
        if (profile.getDateOfBirth() != null)
            dobEpoch = profile.getDateOfBirthEpoch();
        mTilSex.setVisibility(TextUtils.isEmpty(value.getSex()) ? View.VISIBLE : View.GONE);
        updateAddressVisibility(value);
        mTilStreet.setVisibility(TextUtils.isEmpty(value.getAddressLine1()) ? View.VISIBLE : View.GONE);
        mTilCity.setVisibility(TextUtils.isEmpty(value.getCity()) ? View.VISIBLE : View.GONE);
        // The zip code row shows only when the postal code is empty and the country is either
        // empty or equal to United States, ignoring case. For example, a profile with another
        // country and no postal code still hides it.
        mTilZipCode.setVisibility(("United States".equalsIgnoreCase(value.getAddressCountry())
                || TextUtils.isEmpty(value.getAddressCountry()))
                && TextUtils.isEmpty(value.getPostalCode()) ? View.VISIBLE : View.GONE);
        mTilPhone.setVisibility(TextUtils.isEmpty(value.getPhoneNumber()) ? View.VISIBLE : View.GONE);
        // Profile completeness is checked with the presenter each time the profile arrives.
        profileCompletionPresenter.checkProfileComplete(value);
        setImeDoneOnMissingField(value);
        mLlDataContainer.setVisibility(View.VISIBLE);
        // The user already tapped next before the profile finished loading.
        if (pendingProfileSave) {
            // A tap that arrived before the profile is honoured here, once, using the freshly
            // loaded profile as the fallback values.
            pendingProfileSave = false;
            signUpPresenter.validateUserAuthForm(buildProfileUpdate(), EditorInfo.IME_ACTION_DONE);
        }
    }

    /**
     * Country and state rows are shown or hidden together. If only one is set, both appear and the
     * present value is prefilled, so a stored country also selects its entry and prepares the
     * state input.
     */
    private void updateAddressVisibility(Profile value) {
        boolean emptyCountry = TextUtils.isEmpty(value.getAddressCountry());
        boolean emptyState = TextUtils.isEmpty(value.getState());

        if (!emptyState && !emptyCountry) {
            // Both already saved on the profile — hide both fields.
            mTilCountry.setVisibility(View.GONE);
            mTilState.setVisibility(View.GONE);
        } else {
            // At least one is missing — show both and fill in whichever is present.
            mTilCountry.setVisibility(View.VISIBLE);
            mTilState.setVisibility(View.VISIBLE);
            if (!emptyCountry) {
                mEtCountry.setText(value.getAddressCountry());
                selectStateForCountry();
            }
            if (!emptyState) mEtState.setText(value.getState());
        }
    }

    @Override
    public void checkTermsAccepted() {
        // Only a stored value of exactly 1 counts as accepted; anything else, including an absent
        // value, opens the terms screen.
        if (Prefs.getInt("user_accepted_tos") == 1)
            profileCompletionPresenter.fetchProfile(true,
                    NetworkUtils.isOnline(getContext()), true);
        else
            openTermsScreen();
    }

    @Override
    public void showContent() {
        // Re-enables the next button and shows the internet error message.
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.internet_error_message));
    }

    @Override
    public void showNetworkError() {
        // Re-enables the next button and shows the server error message.
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void enableNextButton() {
        mBtnNext.setEnabled(true);
    }

    @Override
    public void onUserCountryReady() {
        // Once the user country is ready the screen returns through returnToPrevious.
        returnToPrevious();
    }

    @Override
    public void onLoginComplete() {
        returnToPrevious();
    }

    @Override
    public void onComplianceComplete() {
        returnToPrevious();
    }

    @Override
    public void proceedAfterVerification() {
        // Order matters: credentials are saved before the user country is requested, whose
        // callback then leaves the screen.
        saveVerifiedUser();
        userCountryPresenter.requestUserCountry();
    }

    @Override
    public void showSexError() {
        // Each validation error callback sets the layout's error text and moves focus to that
        // layout after a delay.
        mTilSex.setError(getString(R.string.error_sex));
        AppUtils.requestFocusDelayed(mTilSex);
    }

    @Override
    public void showFirstNameError() {
        mTilFirstname.setError(getString(R.string.error_firstname));
        AppUtils.requestFocusDelayed(mTilFirstname);
    }

    @Override
    public void showLastNameError() {
        mTilLastname.setError(getString(R.string.error_lastname));
        AppUtils.requestFocusDelayed(mTilLastname);
    }

    @Override
    public void showDobError() {
        mTilDob.setError(getString(R.string.error_dob));
        AppUtils.requestFocusDelayed(mTilDob);
    }

    @Override
    public void onEmailInvalid() {
        showEmailError();
    }

    @Override
    public void onEmailMismatch() {
        showEmailMismatchError();
    }

    @Override
    public void showConfirmEmailInvalid() {
        // Error display is switched on explicitly here before the text is set.
        mTilConfirmEmail.setErrorEnabled(true);
        mTilConfirmEmail.setError(getString(R.string.email_error));
        AppUtils.requestFocusDelayed(mTilConfirmEmail);
    }

    @Override
    public void showPhoneError() {
        mTilPhone.setError(getString(R.string.error_contact));
        AppUtils.requestFocusDelayed(mTilPhone);
    }

    @Override
    public void showZipCodeError() {
        mTilZipCode.setError(getString(R.string.error_zipcode));
        AppUtils.requestFocusDelayed(mTilZipCode);
    }

    @Override
    public void showCityError() {
        mTilCity.setError(getString(R.string.error_city));
        AppUtils.requestFocusDelayed(mTilCity);
    }

    @Override
    public void showCountryError() {
        mTilCountry.setError(getString(R.string.error_country));
        AppUtils.requestFocusDelayed(mTilCountry);
    }

    @Override
    public void showStateError() {
        mTilState.setError(getString(R.string.error_state));
        AppUtils.requestFocusDelayed(mTilState);
    }

    @Override
    public void showPasswordError() {
        mTilNewPassword.setError(getString(R.string.password_error));
        AppUtils.requestFocusDelayed(mTilNewPassword);
    }

    @Override
    public void showPasswordTermsError() {
        // Besides the field error, the password rules are shown in a dialog and focus is requested
        // on the field at once and again after a delay.
        mTilNewPassword.setError(getString(R.string.password_error));
        AppUtils.showInfoDialog(getContext(), getString(R.string.password_terms));
        mEtNewPassword.requestFocus();
        AppUtils.requestFocusDelayed(mTilNewPassword);
    }

    @Override
    public void showConfirmPasswordError() {
        mTilConfirmPassword.setError(getString(R.string.password_error));
        AppUtils.requestFocusDelayed(mTilConfirmPassword);
    }

    @Override
    public void showPasswordMismatch() {
        mTilConfirmPassword.setError(getString(R.string.password_mismatch));
        AppUtils.requestFocusDelayed(mTilConfirmPassword);
    }

    @Override
    public void showStreetError() {
        mTilStreet.setError(getString(R.string.error_street));
        AppUtils.requestFocusDelayed(mTilStreet);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String failMsg) {
        // Any failure message re-enables next so the user can retry.
        mBtnNext.setEnabled(true);
        AppUtils.showInfoDialog(getContext(), failMsg);
    }

    @Override
    public void saveProfile(ProfileFormBuilder profileForm) {
        // Called once validation passes in missing-fields mode; onUpdateSuccess continues the flow
        // after the edit succeeds.
        editProfilePresenter.editProfile(null, profileForm);
    }

    @Override
    public void showNyTermsForNewUser() {
        // Confirming continues as a verified user through proceedAfterVerification; cancelling
        // submits compliance for the email typed in the form.
        AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                proceedAfterVerification();
            }

            @Override
            public void onCancel() {
                String strEmail = AppUtils.getTextOrEmpty(mEtEmail).toLowerCase();
                nyCompliancePresenter.submitCompliance(true, strEmail);
            }
        });
    }

    @Override
    public void showNyTermsForVerifiedUser() {
        // Confirming leaves the screen; cancelling submits compliance for the email saved by
        // saveVerifiedUser.
        AppUtils.showNyTermsDialog(getContext(), new ActionCallback() {
            @Override
            public void onConfirm() {
                returnToPrevious();
            }

            @Override
            public void onCancel() {
                String email = Prefs.getString("verified_email_id");
                nyCompliancePresenter.submitCompliance(true, email);
            }
        });
    }

    @Override
    public void showAuthResult(UserAuthResponse response) {
        // Always re-enables next, then picks the follow-up step.
        mBtnNext.setEnabled(true);
        // An existing profile whose response has no data, or is verified, goes to the
        // password-changed path after the device token loads; new registrations and unverified
        // existing accounts get the verification dialog.
        if (!newRegistration && (response.getData() == null
                || response.getData().getVerified())) {
            passwordPresenter.loadDeviceToken(() -> passwordPresenter.showPasswordChanged(response.getData()));
        } else {
            showVerificationDialog();
        }
    }

    @Override
    public void onRegistrationValidated(RegistrationData registrationData) {
        // Next stays disabled while the request runs, so repeated taps cannot submit twice until a
        // result or error callback enables it.
        mBtnNext.setEnabled(false);
        String email = AppUtils.getTextOrEmpty(mEtEmail).toLowerCase();
        signUpPresenter.submitRegistration(email, registrationData);
    }

    @Override
    public void onUpdateSuccess(EditProfileResponse response) {
        // The saved display name is first and last name joined by one space, for example first
        // name A and last name B give "A B"; a null part becomes the text null. NY compliance is
        // then requested with a null argument.
        String responseUserName = response.getFirstName() + " " + response.getLastName();
        Prefs.putString("selected_user_name", responseUserName);
        nyComplianceStatusPresenter.requestNYCompliance(null);
    }

    @Override
    public void onNyComplianceChecked(boolean isReportPublished) {
        // A true result leads to the report-published check; otherwise the screen is left
        // directly.
        if (isReportPublished)
            reportPublishedPresenter.checkReportPublished();
        else
            returnToPrevious();
    }

    @Override
    public void showVerificationDialog() {
        // Show dialog and navigate to email verification
        String message = String.format(getString(R.string.verification_msg),
                AppUtils.getTextOrEmpty(mEtEmail)
                        .toLowerCase());
        // The message embeds the lowercased email. The ok button calls checkEmail with that email;
        // the resend button navigates with the email as email_id.
        AppUtils.showConfirmDialog(true, getActivity(), getString(R.string.verification_title),
                message, getString(R.string.ok), getString(R.string.resend), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        String strEmail = AppUtils.getTextOrEmpty(mEtEmail).toLowerCase();
                        loginPresenter.checkEmail(strEmail);
                    }

                    @Override
                    public void onCancel() {
                        Bundle args = new Bundle();
                        String strEmail = AppUtils.getTextOrEmpty(mEtEmail).toLowerCase();
                        args.putString("email_id", strEmail);
                        listener.navigateTo(56, args);
                    }
                });
    }

    @Override
    public void onVerificationRequired() {
        // Verification-required answers go to the email verification screen with the current
        // email.
        navigateToEmailVerification();
    }

    @Override
    public void openVerificationScreen() {
        // Passes the lowercased email under email_id, the same key used by the dialog's resend
        // button.
        Bundle args = new Bundle();
        args.putString("email_id", AppUtils.getTextOrEmpty(mEtEmail).toLowerCase());
        listener.navigateTo(56, args);
    }

    /**
     * Lets the host ask whether this instance was opened for missing fields.
     */
    public boolean isMissingFieldsMode() {
        return missingFieldsMode;
    }

    @Override
    public void returnToPrevious() {
        // Every successful completion path ends here; nothing happens when no listener is
        // attached.
        if (listener != null)
            listener.navigateTo(2, null);
    }

    /**
     * The failure and status callbacks below are left empty, so these outcomes change nothing on
     * screen; in particular next stays disabled after onRegistrationFailed.
     */
    @Override
    public void onCountriesLoadFailed() {
        // Do Nothing
    }

    @Override
    public void onSubmissionFailed() {
        // Do Nothing
    }

    @Override
    public void onUserCountryFailed() {
        // Do Nothing
    }

    @Override
    public void onProfileLoadFailed() {
        // Do Nothing
    }

    @Override
    public void onLoginFailed() {
        // Do Nothing
    }

    @Override
    public void onResendFailed() {
        // Do Nothing
    }

    @Override
    public void onEditProfileFailed() {
        // Do Nothing
    }

    @Override
    public void onComplianceStatusFailed() {
        // Do Nothing
    }

    @Override
    public void onProfileFormReady(ProfileFormBuilder builder) {
        // Do Nothing
    }

    @Override
    public void onReportPublishedFailed() {
        // Do Nothing
    }

    @Override
    public void onProfileIncomplete() {
        // Do Nothing
    }

    @Override
    public void onPasswordChangeFailed() {
        // Do Nothing
    }

    @Override
    public void onComplianceSubmitFailed() {
        // Do Nothing
    }

    @Override
    public void onValidationResult(boolean valid, int action) {
        // Do Nothing
    }

    @Override
    public void onTermsDeclined() {
        // Do Nothing
    }

    @Override
    public void onVerificationFailed() {
        // Do Nothing
    }

    @Override
    public void onRegistrationFailed() {
        // Do Nothing
    }

    @Override
    public void onSessionExpired() {
        // Do Nothing
    }

    @Override
    public void onRetry() {
        // Do Nothing
    }

    @Override
    public void onDeviceTokenFailed() {
        // Do Nothing
    }

    @Override
    public void onAccountExists() {
        // Do Nothing
    }

    // Shared Methods
    private RegistrationData buildSignUpRequest() {
        // dobEpoch is sent as is, so it stays 0 when no date was chosen or loaded. The email is
        // lowercased like elsewhere, while the other values are taken straight from their fields
        // by the setters.
        RegistrationData signUpRequest = new RegistrationData();
        signUpRequest.setNewRegistration(newRegistration);
        signUpRequest.setFirstName(mEtFirstname);
        signUpRequest.setLastName(mEtLastname);
        signUpRequest.setEmail(AppUtils.getTextOrEmpty(mEtEmail).toLowerCase());
        signUpRequest.setDateOfBirth(dobEpoch);
        signUpRequest.setSex(mEtSex);
        signUpRequest.setCountry(mEtCountry);
        signUpRequest.setState(mEtState);
        signUpRequest.setAddressLine1(mEtStreet);
        signUpRequest.setCity(mEtCity);
        signUpRequest.setPostalCode(mEtZipCode);
        signUpRequest.setPhoneNumber(mEtPhone);
        signUpRequest.setConfirmPassword(mEtConfirmPassword);
        signUpRequest.setPassword(mEtNewPassword);
        return signUpRequest;
    }

    private int matchStateIndex(final CustomEditText editText, int selectedCity, int icity) {
        // Compares ignoring case and returns icity on a match, otherwise the previous index. Over
        // a full loop the last matching row wins, and 0 remains when nothing matches.
        if (editText.getText().toString().equalsIgnoreCase(stateNames[icity]))
            selectedCity = icity;
        return selectedCity;
    }



}
