/*
 * Lets the user edit a profile passed in through fragment arguments: initViews reads the Profile,
 * fills the personal, address and PayPal fields, and starts loading countries. Sex, date of birth,
 * country and state are picked from dialogs rather than typed, and each pick is kept in shared
 * fields that later feed the form. Text changes, the keyboard's done action and the save button
 * each build a ProfileFormBuilder from the fields and pass it to EditProfilePresenter. onSubmit
 * then sends the edit, adding an image as a multipart part when one is set. Error callbacks mark
 * or reset single input layouts, and success is reported to the host listener.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.auth.presenter.CountryListPresenter;
import app.auth.view.CountrySelectionView;
import app.profile.update.EditProfilePresenter;
import app.profile.update.ProfileFormBuilder;
import app.profile.contract.EditProfileView;
import app.auth.CountryUtils;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NetworkUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.profile.EditProfileResponse;
import com.torrara.lifeprofile.network.response.profile.Profile;
import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment;
import com.torrara.lifeprofile.support.picker.PickerDialog;
import com.torrara.lifeprofile.support.picker.PickerListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class EditProfileFragment extends Orig3nToolbarFragment
        implements EditProfileView, CustomRelativeLayout.SoftKeyboardListener, CountrySelectionView
 {
    @BindView(R.id.profile_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.img_profile)
    ImageView imageProfile;
    @BindView(R.id.img_profile_add)
    ImageView imgProfileAdd;
    @BindView(R.id.crl_main)
    CustomRelativeLayout mCRLMain;
    @BindView(R.id.et_first_name) CustomEditText mEtFirstName;
    @BindView(R.id.et_sex) CustomEditText mEtSex;
    @BindView(R.id.et_contact_no) CustomEditText mEtContactNo;
    @BindView(R.id.et_country) CustomEditText mEtCountry;
    @BindView(R.id.et_state) CustomEditText mEtState;
    @BindView(R.id.et_street) CustomEditText mEtStreet;
    @BindView(R.id.et_zip_code) CustomEditText mEtZipCode;
    @BindView(R.id.et_city) CustomEditText mEtCity;
    @BindView(R.id.et_dob) CustomEditText mEtDob;
    @BindView(R.id.et_last_name) CustomEditText mEtLastName;
    @BindView(R.id.et_emailid) CustomEditText mEtEmailid;
    @BindView(R.id.et_paypal_id) CustomEditText mEtPaypalId;
    @BindView(R.id.til_first_name) TextInputLayout mTilFirstName;
    @BindView(R.id.til_name) TextInputLayout mTilName;
    @BindView(R.id.til_last_name) TextInputLayout mTilLastName;
    @BindView(R.id.til_contact_no) TextInputLayout mTil_contact_no;
    @BindView(R.id.til_country) TextInputLayout mTil_country;
    @BindView(R.id.til_state) TextInputLayout mTil_state;
    @BindView(R.id.til_street) TextInputLayout mTil_street;
    @BindView(R.id.til_city) TextInputLayout mTil_city;
    @BindView(R.id.til_zip_code) TextInputLayout mTil_zip_code;
    @BindView(R.id.til_sex) TextInputLayout mTil_sex;
    @BindView(R.id.cv_personal_info) CardView mCvPersonalInfo;
    @BindView(R.id.cv_paypal_id) CardView mCvPaypalId;
    @BindView(R.id.cv_address) CardView mCvAddress;
    @BindView(R.id.iv_edit_personal_info) ImageView mIvEditPersonalInfo;
    @BindView(R.id.iv_edit_paypal_info) ImageView mIvEditPaypalInfo;
    @BindView(R.id.iv_edit_address) ImageView mIvEditAddress;
    @BindView(R.id.btn_save)
    CustomButton mBtnSave;
    private Unbinder unbinder;
    private EditProfilePresenter presenter;
    /**
     * Date shown in the date picker. It is created only when arguments exist, and it starts at the
     * profile's date of birth, which is stored in seconds and multiplied by 1000 for the calendar.
     */
    private Calendar myCalendar;
    private Profile profile;
    /**
     * Edit type read from the arguments; in this class it is only used as the case value when an
     * unknown view id is clicked.
     */
    private int profileEditType = 0;
    /**
     * Date-set callback handed to the date picker. It is created in populateFields and stays null
     * until that method has run.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Local image to upload with the edit. populateFields passes null, so onSubmit sends a file
     * only after an outside call to setProfileImage with a real URI.
     */
    private Uri imageUri;
    /**
     * Index into the gender_texts array. It preselects the sex picker and is mirrored in mEtSex's
     * tag, and it stays 0 when the profile's sex matches no code.
     */
    private int selectedSexIndex = 0;
    private List<Country> countries;
    private Country selectedCountry;
    /**
     * Display names of selectedCountry's states, built lazily by findStateIndex. It is reset to
     * null whenever a new country list arrives or a different country is picked.
     */
    private String[] stateNames;
    private CountryListPresenter loader;
    /**
     * Date of birth in epoch seconds, as placed in the form. It is 0 when the profile had no date
     * of birth and none has been picked.
     */
    private long dobEpoch = 0;
    private CountryUtils countryHelper;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View root = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initViews(View root) {
        // The presenter is created and attached before any field is filled, because
        // afterTextChange hands every change to presenter.submitProfile.
        presenter = new EditProfilePresenter();
        presenter.attachView(this);
        mCRLMain.setOnSoftKeyboardListener(this);
        countryHelper = new CountryUtils();
        loader = new CountryListPresenter(root.getContext());
        loader.attachView(this);
        // Until a list reaches showCountryChoices, countries stays null, and the country and state
        // pickers only request another load.
        loader.reloadCountries();
        imgProfileAdd.setVisibility(View.VISIBLE);
        mTilFirstName.setVisibility(View.VISIBLE);
        mTilLastName.setVisibility(View.VISIBLE);
        mTilName.setVisibility(View.GONE);

        // TYPE_NULL stops the soft keyboard from typing into the date field, and the disabled long
        // click keeps the text selection menu away. The value can then change only through the
        // picker opened on click or focus.
        mEtDob.setOnLongClickListener(view -> false);
        mEtDob.setLongClickable(false);
        mEtDob.setInputType(InputType.TYPE_NULL);

        // Country is made non-typable in the same way, so it changes only through the country
        // picker.
        mEtCountry.setOnLongClickListener(view -> false);
        mEtCountry.setLongClickable(false);
        mEtCountry.setInputType(InputType.TYPE_NULL);

        // Sex is made non-typable in the same way, so it changes only through the sex picker.
        mEtSex.setOnLongClickListener(view -> false);
        mEtSex.setLongClickable(false);
        mEtSex.setInputType(InputType.TYPE_NULL);

        // State keeps its normal input type here. fillAddressFields and configureStateInput later
        // decide whether it is typed or picked.
        mEtState.setOnLongClickListener(view -> false);
        mEtState.setLongClickable(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle is expected to carry a Profile under profileResponse; it is used directly
            // in the lines below.
            profile = bundle.getParcelable("profileResponse");
            profileEditType = bundle.getInt("profileEditType");
            myCalendar = Calendar.getInstance();
            if (profile.getDateOfBirth() != null) {
                // The epoch is in seconds; for example, 946684800 becomes 946684800000
                // milliseconds for the calendar, while dobEpoch keeps the seconds value.
                myCalendar.setTimeInMillis(profile.getDateOfBirthEpoch() * 1000L);
                dobEpoch = profile.getDateOfBirthEpoch();
            }
            // All edit icons are hidden and the PayPal card starts hidden; fillPaypalField shows
            // the card again when the profile asks for it.
            mCvPersonalInfo.setVisibility(View.VISIBLE);
            mCvAddress.setVisibility(View.VISIBLE);
            mCvPaypalId.setVisibility(View.GONE);
            mIvEditPersonalInfo.setVisibility(View.GONE);
            mIvEditAddress.setVisibility(View.GONE);
            mIvEditPaypalInfo.setVisibility(View.GONE);

            showTitle(R.string.edit_profile);

            // These run only when arguments exist, after myCalendar is set, because the date
            // callback created in populateFields writes into that calendar.
            populateFields();
            fillAddressFields();
            fillPaypalField();
        }
    }


     /**
      * The bundle becomes the arguments that initViews reads, so it should hold profileResponse
      * and profileEditType.
      */
     public static EditProfileFragment newInstance(Bundle bundle) {
        EditProfileFragment editProfileFragment = new EditProfileFragment();
        editProfileFragment.setArguments(bundle);
        return editProfileFragment;
    }

    private void fillAddressFields() {
         if(profile!=null){
             AppUtils.setTextAndCursorStart(mEtCountry,profile.getAddressCountry());
             mEtCountry.setSelection(0);
             AppUtils.setTextAndCursorStart(mEtState,profile.getState());
             AppUtils.setTextAndCursorStart(mEtStreet,profile.getAddressLine1());
             AppUtils.setTextAndCursorStart(mEtCity, profile.getCity());
             AppUtils.setTextAndCursorStart(mEtZipCode,profile.getPostalCode());

             // For the United States the state field gets no visible cursor and no typed input, so
             // it can be filled only through the state picker. The comparison ignores case and
             // expects a non-null country.
             if(profile.getAddressCountry().equalsIgnoreCase("United States")){
                 mEtState.setCursorVisible(false);
                 mEtState.setInputType(InputType.TYPE_NULL);
             }
         }
    }

    private void fillPaypalField() {
         // The card is shown only when the profile has PayPal data with its display flag set.
         // buildProfileRequest reads the PayPal field either way.
         if(profile.getPaypal()!=null && profile.getPaypal().getDisplay()){
             mCvPaypalId.setVisibility(View.VISIBLE);
             mEtPaypalId.setEnabled(true);
             AppUtils.setTextAndCursorStart(mEtPaypalId,profile.getPaypal().getEmail());
         }else {
             mCvPaypalId.setVisibility(View.GONE);
         }
    }

    @Override
    public void onDestroyView() {
        // The views are unbound and both presenters are detached before super.onDestroyView. The
        // isViewAttached checks skip a detach that already happened.
        if (unbinder != null) unbinder.unbind();
        if (presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        if (loader.isViewAttached(this)){
            loader.detachView(this);
        }
        super.onDestroyView();
    }

    /**
     * Stores the URI for a later upload, then loads the URL into the profile image. The progress
     * bar and the current drawable are passed to the loader as well.
     */
    public void setProfileImage(Uri imageUri, String imageUrl) {
        this.imageUri = imageUri;
        AppUtils.loadImageWithProgress(
                imageProfile,
                progressBar,
                imageUrl,
                imageProfile.getDrawable()
        );
    }


    public void populateFields() {
        if (profile != null) {
            // Only a non-null image path is loaded. It is appended to a fixed host prefix to form
            // the full URL, and the URI argument is null, so no upload is queued.
            if(profile.getImage()!=null)
            setProfileImage(null, "https://app.profile-host.example" + profile.getImage());
            AppUtils.setTextAndCursorStart(mEtFirstName, profile.getFirstName());
            AppUtils.setTextAndCursorStart(mEtLastName, profile.getLastName());
            AppUtils.setTextAndCursorStart(mEtEmailid, profile.getEmail());
            AppUtils.setTextAndCursorStart(mEtContactNo, profile.getPhoneNumber());
            if (profile.getDateOfBirth() != null) {
                String date = DateUtils.formatDate(
                        getContext(), profile.getDateOfBirthEpoch() * 1000L
                );
                AppUtils.setTextAndCursorStart(mEtDob, date);
            }
           // An empty sex skips the lookup below. Note that getSex must not be null here.
           if(!profile.getSex().isEmpty())
           {
               String[] genderCodes = getResources().getStringArray(R.array.gender_codes);
               String[] genderTexts = getResources().getStringArray(R.array.gender_texts);

               // gender_codes and gender_texts are read as parallel arrays: the code that matches
               // the profile's sex picks both the text shown and the index stored. For example, if
               // the sex equals the second code, index 1 goes into selectedSexIndex and the tag,
               // and the second text is shown. If no code matches, the index stays 0 and the field
               // keeps its text. The loop is bounded by gender_texts, so gender_codes must be at
               // least that long.
               for (int i = 0; i < genderTexts.length; i++) {
                   if (profile.getSex().equalsIgnoreCase(genderCodes[i])) {
                       selectedSexIndex = i;
                       mEtSex.setTag(selectedSexIndex);
                       AppUtils.setTextAndCursorStart(mEtSex, genderTexts[i]);
                       break;
                   }
               }
           }else {
               // An empty sex is written through as empty text.
               AppUtils.setTextAndCursorStart(mEtSex, profile.getSex());
           }
        }
        // Show keyboard
        showKeyboard2(mEtFirstName);

        // put the focus on the first name field for editing
        mEtFirstName.requestFocus();

        // Dates that fail DateUtils.isValidDate are dropped, leaving myCalendar, dobEpoch and the
        // text unchanged. Valid dates update the calendar, then updateDobText refreshes the text
        // and dobEpoch.
        date = (view, year, month, day) -> {
            if (DateUtils.isValidDate(year, month, day)) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateDobText();
            }
        };
    }

    /**
     * Asks the host to handle action 68 with no bundle. Nothing happens when no listener is set.
     */
    @OnClick
    void onProfileImageClick() {
        if (listener != null)
            listener.onActionRequested(68, null);
    }

    /**
     * Every text change builds and submits the whole form with source -1, while the done action
     * and the save button pass IME_ACTION_DONE. The presenter receives that source together with
     * the builder.
     */
    @OnTextChanged
    void afterTextChange() {
        saveProfile(-1);
    }

    /**
     * Only the done action submits. Returning false lets the editor's default handling of the
     * action go on, such as closing the keyboard.
     */
    @OnEditorAction
    boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveProfile(actionId);
        }
        return false;
    }

    /**
     * A fresh builder is made on every call, so no form state carries over between submissions.
     */
    private void saveProfile(int source) {
        ProfileFormBuilder builder = buildProfileRequest();
        presenter.submitProfile(builder, source);
    }

     @OnClick
    public void saveChanges() {
        saveProfile(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Reads the current text of each form field into the builder. The loaded country list and the
     * original profile go in for the country code, and dobEpoch goes in for the date, which is 0
     * when no date exists.
     */
    private ProfileFormBuilder buildProfileRequest() {
        ProfileFormBuilder builder = new ProfileFormBuilder();
        builder.setFirstName(mEtFirstName);
        builder.setLastName(mEtLastName);
        builder.setPhoneNumber(mEtContactNo);
        builder.validateInput(mEtPaypalId);
        builder.setSex(mEtSex);
        builder.setAddressCountry(mEtCountry);
        builder.setState(mEtState);
        builder.setAddressLine1(mEtStreet);
        builder.setCity(mEtCity);
        builder.setPostalCode(mEtZipCode);
         builder.setCountryCode(countries,profile);
        builder.setDateOfBirth(dobEpoch);
        return builder;
    }

    /**
     * Gaining focus is handled like a click, so moving focus into a picker field opens its dialog
     * just as a tap does.
     */
    @OnFocusChange
    public void onFocus(View view, boolean hasFocus) {
        if (hasFocus)
            onClickCalled(view);
    }

    @OnClick
    public void onClickCalled(View view) {

        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                if (listener != null)
                    listener.onActionRequested(6, null);
                break;
            case R.id.et_dob:
                // The keyboard is hidden after a short delay so it does not stay over the date
                // picker that opens right away.
                view.postDelayed(()->hideKeyboard2(view),AppConstants.CLICK_DELAY.intValue());
                showDatePicker();
                break;
            case R.id.et_sex:
                showSexPicker();
                break;
            case R.id.et_country:
                showCountryPicker();
                break;
            case R.id.et_state:
                showStatePicker(mEtState);
                break;
            // Unknown ids are logged with profileEditType as the case value and otherwise ignored.
            default:
                AppUtils.logCrashlyticsCase(
                        EditProfileFragment.class.getSimpleName(),
                        profileEditType,
                        "onClickCalled",
                        getString(R.string.case_perform_err)
                );
        }
    }

    /**
     * Depends on date and myCalendar, which are set only when arguments were present in initViews.
     */
    public void showDatePicker() {
        DateUtils.showDatePicker(true, getContext(), date, myCalendar);
    }

     private void showCountryPicker() {

         if (getFragmentManager() == null) return;

         // Ensure that we have some countries loaded
         if (countries == null) {
             // While the list is missing, a load is started and the tap is used up, so the user
             // must tap again once countries have arrived.
             loader.loadCountries(false, true);
             return;
         }

        // An empty loaded list shows a server error toast instead of a picker.
        if(countries!=null && countries.size()>0){
            final String[] countryList = new String[countries.size()];
            // populateCountryNames fills countryList and returns the index to preselect for
            // selectedCountry.
            final int selectedIndex = countryHelper.populateCountryNames(countryList, countries, selectedCountry);

            PickerDialog dialog = PickerDialog.newInstance(countryList, selectedIndex, getString(R.string.select_country));
            FragmentManager fragmentManager = getFragmentManager();
            // isStateSaved() is checked before showing so the dialog is not shown while it returns
            // true.
            if (fragmentManager.isStateSaved()) return;
            dialog.show(fragmentManager, PickerDialog.class.getSimpleName());
            dialog.setListener(new PickerListener() {
                @Override
                public void onItemSelected(int which, String value) {
                    // which indexes countries directly, so countryList must be in the same order
                    // as countries.
                    if (countries != null && countries.size() > 0 && countries.get(which) != null) {
                        Country currentCountry = countries.get(which);

                        // Check to see if the "currentCountry" is the same as the "selectedCountry" or not
                        if (selectedCountry == null ||
                                selectedCountry.getCountryId().intValue() != currentCountry.getCountryId().intValue()) {
                            // Clear any previous state that was entered
                            AppUtils.setTextAndCursorStart(mEtState, "");
                            // Dropping the cached names makes findStateIndex rebuild them for the
                            // newly picked country.
                            stateNames = null;
                        }

                        // After the selection is stored, configureStateInput adjusts the state
                        // field for the new country.
                        selectedCountry = currentCountry;
                        AppUtils.setTextAndCursorStart(mEtCountry, value);
                        mEtCountry.setSelection(0);
                        // Toggle the state input
                        countryHelper.configureStateInput(mEtState, selectedCountry);
                    }
                }

                @Override
                public void onSelectionChanged(int oldIndex, String oldValue, int newIndex, String newValue) {

                }
            });
        }else {
            // Reached when the list is loaded but empty.
            showShortToast(getResources().getString(R.string.server_error_message));
        }


    }

    private void showSexPicker() {
        if (getFragmentManager() == null) return;
        // The picker lists gender_texts and preselects selectedSexIndex. A pick updates the index,
        // the tag and the text, and buildProfileRequest later reads that text from mEtSex.
        final String[] genderTexts = getResources().getStringArray(R.array.gender_texts);

        PickerDialog dialog = PickerDialog.newInstance(
                genderTexts,
                selectedSexIndex,
                getString(R.string.select_sex)
        );
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.isStateSaved()) return;
        dialog.show(fragmentManager, PickerDialog.class.getSimpleName());
        dialog.setListener(new PickerListener() {
            @Override
            public void onItemSelected(int which, String value) {
                selectedSexIndex = which;
                mEtSex.setTag(which);
                AppUtils.setTextAndCursorStart(mEtSex, value);
            }

            @Override
            public void onSelectionChanged(int oldIndex, String oldValue, int newIndex, String newValue) {

            }
        });
    }

     private void showStatePicker(final CustomEditText editText) {
         // editText is the field that receives the pick; each early return below leaves it
         // unchanged.
         if (getFragmentManager() == null || editText == null) return;

         // Ensure that we have some countries loaded
         if (countries == null) {
             loader.loadCountries(false, false);
             return;
         }

         // Without a selected country that has states there is nothing to pick
         if (selectedCountry == null ||
                 selectedCountry.getStates() == null ||
                 selectedCountry.getStates().isEmpty()) return;

         // findStateIndex must run before newInstance, because it is the call that builds
         // stateNames for the dialog.
         final int selectedIndex = findStateIndex(editText);
         final PickerDialog dialog = PickerDialog.newInstance(
                 stateNames,
                 selectedIndex,
                 getString(R.string.select_state)
         );
         FragmentManager fragmentManager = getFragmentManager();
         if (fragmentManager.isStateSaved()) return;
         dialog.show(fragmentManager, PickerDialog.class.getSimpleName());
         dialog.setListener(new PickerListener() {
             @Override
             public void onItemSelected(int which, String value) {
                 // Only the text is set and no index is stored. The next time the picker opens,
                 // the preselection is found again by matching this text.
                 AppUtils.setTextAndCursorStart(editText, value);
             }

             @Override
             public void onSelectionChanged(int oldIndex, String oldValue, int newIndex, String newValue) {
                 // Do nothing
             }
         });
     }

    private void updateDobText() {
        String stringDateFormat = getString(R.string.date_format);
        SimpleDateFormat sdf = new SimpleDateFormat(
                stringDateFormat,
                Locale.US
        );

        // dobEpoch is set before the text, so any form build triggered by the text change already
        // sees the new date. The text uses the date_format resource with Locale.US, so it does not
        // follow the device locale.
        dobEpoch = DateUtils.toEpochSeconds(myCalendar);
        mEtDob.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onUpdateSuccess(EditProfileResponse response) {
        retryAction();
        if (listener != null) {
            // Reports action 35 to the host after the update succeeds.
            listener.onActionRequested(35, null);
        }
    }

    @Override
    public void showLoading() {
        hideProgress();
    }

    @Override
    public void hideLoading() {
        retryAction();
    }

    @Override
    public void showContent() {
        retryAction();
        AppUtils.showInfoDialog(getContext(), getString(R.string.internet_error_message));
    }

    @Override
    public void showNetworkError() {
        retryAction();
        AppUtils.showInfoDialog(getContext(), getString(R.string.server_error_message));
    }

    @Override
    public void showMessage(String message) {
        retryAction();
        AppUtils.showInfoDialog(getContext(), message);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        // The save button is hidden while the soft keyboard is up and shown again when the
        // keyboard closes.
        if (mBtnSave != null)
            mBtnSave.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);


    }

    @Override
    public void onSubmit(ProfileFormBuilder requestBuilder) {
        // Without a connection the submission stops here and nothing is sent.
        if (!NetworkUtils.checkConnection(getContext(), true)) return;
        // With no image URI, only the form is sent, with a null file part.
        if (imageUri == null) {
            presenter.editProfile(null, requestBuilder);
        } else {
            // The URI is resolved to a file path through getPathFromUri. For example, a pick that
            // resolves to /sdcard/DCIM/a.jpg is read from that file.
            File imageFile = new File(getPathFromUri(imageUri, getActivity()));
            RequestBody mBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    imageFile
            );
            // The part is named image and carries the file's own name, a.jpg in the example above.
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(
                    "image",
                    imageFile.getName(),
                    mBody
            );
            presenter.editProfile(fileBody, requestBuilder);
        }
    }

    @Override
    public void clearFormErrors() {

    }

    @Override
    public void onFormSaved() {

    }

    @Override
    public void onFormError() {

    }

    @Override
    public void showPaypalError() {
        // Only the PayPal field is highlighted; no input layout error is set for it.
        AppUtils.highlightError(mEtPaypalId);
    }

    @Override
    public void clearPaypalError() {

    }

     @Override
     public void showCountryChoices(List<Country> countries) {
         // Check to see if the countries list is null or empty
         if (countries == null || countries.isEmpty()) {
             // A null or empty result starts another load.
             loader.loadCountries(false, false);
         }

         // The result is stored even when empty. A null list keeps the pickers requesting loads,
         // while an empty one makes the country picker show the server error toast.
         this.countries = countries;
         // The profile's country name is matched against the new list to restore the selection.
         // stateNames is cleared because it was built for the previous list.
         selectedCountry = countryHelper.findCountry(countries, profile.getAddressCountry());
         stateNames = null;


         countryHelper.configureStateInput(mEtState, selectedCountry);
     }

     /**
      * If the resolver returns no cursor, an empty result or no DATA path, the URI's own path is
      * used.
      */
     private String getPathFromUri(Uri selectedImage,Activity con) {
         // The cursor is closed on every path that opens one, before the path is returned.
         Cursor cursor = con.getContentResolver().query(selectedImage, null, null, null, null);
         if (cursor == null) {
             return selectedImage.getPath();
         } else {
             String path = null;
             // getColumnIndex returns -1 when the DATA column is absent, which the idx check
             // guards.
             int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
             if (cursor.moveToFirst() && idx >= 0) path = cursor.getString(idx);
             cursor.close();
             return path != null ? path : selectedImage.getPath();
         }
     }
     private int findStateIndex(CustomEditText editText) {
         // State names are cached and rebuilt when the count changes; the cache is cleared
         // whenever the selected country changes.
         if (stateNames == null ||
                 stateNames.length != selectedCountry.getStates().size()) {
             stateNames = new String[selectedCountry.getStates().size()];

             for (int i=0; i<selectedCountry.getStates().size(); i++) {
                 stateNames[i] = selectedCountry.getStates().get(i).getStateName();
             }
         }

         // The loop keeps the last state whose name equals the field text, ignoring case, and 0
         // when none matches. For example, with Alabama and Alaska and the text alaska it returns
         // 1, and with Texas it returns 0, so the first state is preselected. selectedCountry must
         // have states here, which showStatePicker checks before calling.
         int value = 0;

         for (int i=0; i<selectedCountry.getStates().size(); i++) {
             // Determine if this state is selected by comparing its name
             // with the text the user has entered
             value = matchStateIndex(editText, value, i);
         }

         return value;
     }

     @Override
     public void showSexError() {
         // Each show*Error method with a body follows this pattern: enable the layout's error, set
         // its message, then request focus after a delay.
         mTil_sex.setErrorEnabled(true);
         mTil_sex.setError(getResources().getString(R.string.error_sex));
         AppUtils.requestFocusDelayed(mTil_sex);
     }

     @Override
     public void showContactError() {
         mTil_contact_no.setErrorEnabled(true);
         mTil_contact_no.setError(getResources().getString(R.string.error_contact));
         AppUtils.requestFocusDelayed(mTil_contact_no);
     }

     @Override
     public void showDobError() {

     }

     @Override
     public void showNameError() {

     }

     @Override
     public void showFirstNameError() {
         mTilFirstName.setErrorEnabled(true);
         mTilFirstName.setError(getResources().getString(R.string.error_firstname));
         AppUtils.requestFocusDelayed(mTilFirstName);
     }

     @Override
     public void showLastNameError() {
         mTilLastName.setErrorEnabled(true);
         mTilLastName.setError(getResources().getString(R.string.error_lastname));
         AppUtils.requestFocusDelayed(mTilLastName);
     }

     @Override
     public void showEmailError() {

     }

     @Override
     public void showCountryError() {
         mTil_country.setErrorEnabled(true);
         mTil_country.setError(getResources().getString(R.string.error_country));
         AppUtils.requestFocusDelayed(mTil_country);
     }

     @Override
     public void showStateError() {
         mTil_state.setErrorEnabled(true);
         mTil_state.setError(getResources().getString(R.string.error_state));
         AppUtils.requestFocusDelayed(mTil_state);
     }

     @Override
     public void showAddressError() {
         mTil_street.setErrorEnabled(true);
         mTil_street.setError(getResources().getString(R.string.error_street));
         AppUtils.requestFocusDelayed(mTil_street);
     }

     @Override
     public void showCityError() {
         mTil_city.setErrorEnabled(true);
         mTil_city.setError(getResources().getString(R.string.error_city));
         AppUtils.requestFocusDelayed(mTil_city);
     }

     @Override
     public void showZipCodeError() {
         mTil_zip_code.setErrorEnabled(true);
         mTil_zip_code.setError(getResources().getString(R.string.error_zipcode));
         AppUtils.requestFocusDelayed(mTil_zip_code);
     }

     @Override
     public void clearSexError() {
         // Each clear*Error method with a body sets the error to null first and then disables it,
         // undoing the matching show call.
         mTil_sex.setError(null);
         mTil_sex.setErrorEnabled(false);
     }

     @Override
     public void clearContactError() {
         mTil_contact_no.setError(null);
         mTil_contact_no.setErrorEnabled(false);
     }

     @Override
     public void clearDobError() {

     }

     @Override
     public void clearNameError() {

     }

     @Override
     public void clearFirstNameError() {
         mTilFirstName.setError(null);
         mTilFirstName.setErrorEnabled(false);
     }

     @Override
     public void clearLastNameError() {
         mTilLastName.setError(null);
         mTilLastName.setErrorEnabled(false);
     }

     @Override
     public void clearEmailError() {

     }

     @Override
     public void clearCountryError() {
         mTil_country.setError(null);
         mTil_country.setErrorEnabled(false);
     }

     @Override
     public void clearStateError() {
         mTil_state.setError(null);
         mTil_state.setErrorEnabled(false);
     }

     @Override
     public void clearAddressError() {
         mTil_street.setError(null);
         mTil_street.setErrorEnabled(false);
     }

     @Override
     public void clearCityError() {
         mTil_city.setError(null);
         mTil_city.setErrorEnabled(false);
     }

     @Override
     public void clearZipCodeError() {
         mTil_zip_code.setError(null);
         mTil_zip_code.setErrorEnabled(false);
     }

     /**
      * Returns j when the field text equals stateNames[j] ignoring case, and otherwise the i
      * passed in. Calling it for each j in order therefore yields the last match. The field text
      * is read again on each call.
      */
     private int matchStateIndex(CustomEditText editText, int i, int j) {
         String newValue = editText.getText().toString();
         String name = stateNames[j];

         if (newValue.equalsIgnoreCase(name)) {
             i = j;
         }

         return i;
     }
 }
