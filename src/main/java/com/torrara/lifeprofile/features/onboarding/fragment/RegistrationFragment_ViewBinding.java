/*
 * Connects a RegistrationFragment to the views of its layout and later removes those connections.
 * The constructor finds each required view by id under source and assigns it to a field of the
 * fragment. It also attaches listeners that pass text edits to afterTextChange, taps to onClick,
 * focus changes to onFocus, and the confirm-password editor action to onEditorAction. Views that
 * get a listener are also kept in this object's own fields, together with their watchers, so that
 * unbind can detach those same objects. Build one instance per layout and call unbind once
 * afterward; a second unbind throws.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.CustomTextView;

/**
 * Holds the bound fragment, plus each view that received a listener and, for text fields, the
 * watcher attached to it. Views without listeners live only in the fragment's fields.
 */
public final class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. unbind treats null here as proof that the bindings were
     * already cleared.
     */
    private RegistrationFragment target;

    /**
     * Each xView/xWatcher pair stores a view and the exact watcher instance added to it.
     * removeTextChangedListener matches by identity, so a newly built watcher could not detach the
     * original.
     */
    private View firstnameView;
    private TextWatcher firstnameWatcher;
    private View lastnameView;
    private TextWatcher lastnameWatcher;
    private View emailView;
    private TextWatcher emailWatcher;
    private View confirmEmailView;
    private TextWatcher confirmEmailWatcher;
    private View dobView;
    private TextWatcher dobWatcher;
    private View sexView;
    private TextWatcher sexWatcher;
    private View countryView;
    private TextWatcher countryWatcher;
    private View stateView;
    private TextWatcher stateWatcher;
    private View streetView;
    private TextWatcher streetWatcher;
    private View cityView;
    private TextWatcher cityWatcher;
    private View zipCodeView;
    private TextWatcher zipCodeWatcher;
    private View phoneView;
    private TextWatcher phoneWatcher;
    private View newPasswordView;
    private TextWatcher newPasswordWatcher;
    private View confirmPasswordView;
    private TextWatcher confirmPasswordWatcher;
    /**
     * These two views only get click listeners, so no watcher is kept; unbind just clears their
     * click listeners.
     */
    private View fingerprintLayoutView;
    private View nextButtonView;

    /**
     * target is final because every anonymous listener below captures it, so the views keep the
     * fragment reachable until unbind detaches them. source must be the root holding every id used
     * here. A missing id or a wrong view type throws partway through, and any fields assigned
     * before that point stay set.
     */
    public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one call. The quoted text only
        // names the field in the error raised when the lookup fails.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", CustomTextView.class);
        // view is reused for each view that also needs listeners. Each one is found once, cast
        // into the fragment's field, remembered in this object, and then given its listeners.
        View view;
        // The description names both the field and the listener method, so a failure message lists
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.et_firstname, "field 'mEtFirstname' and method 'afterTextChange'");
        target.mEtFirstname = Utils.castView(view, R.id.et_firstname, "field 'mEtFirstname'", CustomEditText.class);
        firstnameView = view;
        // Only afterTextChanged does any work. The before and on callbacks are empty because the
        // interface requires all three.
        firstnameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every watched field calls this same method with no arguments, so the fragment
                // has to re-read its fields to see what changed. For example, typing two letters
                // into the first name usually calls it twice.
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(firstnameWatcher);
        // The TextInputLayout wrapper is found separately and gets no listener, so unbind only has
        // to null its field.
        target.mTilFirstname = Utils.findRequiredViewAsType(source, R.id.til_firstname, "field 'mTilFirstname'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_lastname, "field 'mEtLastname' and method 'afterTextChange'");
        target.mEtLastname = Utils.castView(view, R.id.et_lastname, "field 'mEtLastname'", CustomEditText.class);
        lastnameView = view;
        lastnameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(lastnameWatcher);
        target.mTilLastname = Utils.findRequiredViewAsType(source, R.id.til_lastname, "field 'mTilLastname'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_email, "field 'mEtEmail' and method 'afterTextChange'");
        target.mEtEmail = Utils.castView(view, R.id.et_email, "field 'mEtEmail'", CustomEditText.class);
        emailView = view;
        emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(emailWatcher);
        target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTilEmail'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_confirm_email, "field 'mEtConfirmEmail' and method 'afterTextChange'");
        target.mEtConfirmEmail = Utils.castView(view, R.id.et_confirm_email, "field 'mEtConfirmEmail'", CustomEditText.class);
        confirmEmailView = view;
        confirmEmailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(confirmEmailWatcher);
        target.mTilConfirmEmail = Utils.findRequiredViewAsType(source, R.id.til_confirm_email, "field 'mTilConfirmEmail'", TextInputLayout.class);
        // Date of birth, sex, country and state each get click, focus and text listeners. The
        // click and focus paths pass the view itself, which lets the shared fragment methods tell
        // these fields apart by id.
        view = Utils.findRequiredView(source, R.id.et_dob, "field 'mEtDob', method 'onClick', method 'onFocus', and method 'afterTextChange'");
        target.mEtDob = Utils.castView(view, R.id.et_dob, "field 'mEtDob'", CustomEditText.class);
        dobView = view;
        // DebouncingOnClickListener ignores a repeat tap that arrives before it re-enables itself,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The boolean is the new focus state, true on gaining focus and false on losing it. It is
        // passed through unchanged, so onFocus runs for both directions.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onFocus(view, b);
            }
        });
        // Text set from code with setText also fires this watcher, so a value filled in without
        // typing still reaches afterTextChange.
        dobWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(dobWatcher);
        target.mTilDob = Utils.findRequiredViewAsType(source, R.id.til_dob, "field 'mTilDob'", TextInputLayout.class);
        // Same three-listener wiring as the date of birth field, with the same fragment methods
        // and the same debounced click.
        view = Utils.findRequiredView(source, R.id.et_sex, "field 'mEtSex', method 'onClick', method 'onFocus', and method 'afterTextChange'");
        target.mEtSex = Utils.castView(view, R.id.et_sex, "field 'mEtSex'", CustomEditText.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onFocus(view, b);
            }
        });
        sexWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(sexWatcher);
        target.mTilSex = Utils.findRequiredViewAsType(source, R.id.til_sex, "field 'mTilSex'", TextInputLayout.class);
        // Same click, focus and text wiring as the date of birth and sex fields.
        view = Utils.findRequiredView(source, R.id.et_country, "field 'mEtCountry', method 'onClick', method 'onFocus', and method 'afterTextChange'");
        target.mEtCountry = Utils.castView(view, R.id.et_country, "field 'mEtCountry'", CustomEditText.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onFocus(view, b);
            }
        });
        countryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(countryWatcher);
        target.mTilCountry = Utils.findRequiredViewAsType(source, R.id.til_country, "field 'mTilCountry'", TextInputLayout.class);
        // The last field with the three-listener pattern; the fields after it only watch text.
        view = Utils.findRequiredView(source, R.id.et_state, "field 'mEtState', method 'onClick', method 'onFocus', and method 'afterTextChange'");
        target.mEtState = Utils.castView(view, R.id.et_state, "field 'mEtState'", CustomEditText.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onFocus(view, b);
            }
        });
        stateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(stateWatcher);
        target.mTilState = Utils.findRequiredViewAsType(source, R.id.til_state, "field 'mTilState'", TextInputLayout.class);
        // Street, city, zip code, phone and new password get only a text watcher, like the name
        // and email fields above.
        view = Utils.findRequiredView(source, R.id.et_street, "field 'mEtStreet' and method 'afterTextChange'");
        target.mEtStreet = Utils.castView(view, R.id.et_street, "field 'mEtStreet'", CustomEditText.class);
        streetView = view;
        streetWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(streetWatcher);
        target.mTilStreet = Utils.findRequiredViewAsType(source, R.id.til_street, "field 'mTilStreet'", TextInputLayout.class);
        // Same single-watcher wiring as street; only the id and field differ.
        view = Utils.findRequiredView(source, R.id.et_city, "field 'mEtCity' and method 'afterTextChange'");
        target.mEtCity = Utils.castView(view, R.id.et_city, "field 'mEtCity'", CustomEditText.class);
        cityView = view;
        cityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(cityWatcher);
        target.mTilCity = Utils.findRequiredViewAsType(source, R.id.til_city, "field 'mTilCity'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'mEtZipCode' and method 'afterTextChange'");
        target.mEtZipCode = Utils.castView(view, R.id.et_zip_code, "field 'mEtZipCode'", CustomEditText.class);
        zipCodeView = view;
        zipCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(zipCodeWatcher);
        target.mTilZipCode = Utils.findRequiredViewAsType(source, R.id.til_zip_code, "field 'mTilZipCode'", TextInputLayout.class);
        // Same single-watcher wiring; edits here also go to the shared afterTextChange.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'afterTextChange'");
        target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", CustomEditText.class);
        phoneView = view;
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        target.mTilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'mTilPhone'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword' and method 'afterTextChange'");
        target.mEtNewPassword = Utils.castView(view, R.id.et_new_password, "field 'mEtNewPassword'", CustomEditText.class);
        newPasswordView = view;
        newPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(newPasswordWatcher);
        target.mTilNewPassword = Utils.findRequiredViewAsType(source, R.id.til_new_password, "field 'mTilNewPassword'", TextInputLayout.class);
        // Confirm password is the only field with an editor-action listener, and it also keeps a
        // text watcher.
        view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mEtConfirmPassword', method 'onEditorAction', and method 'afterTextChange'");
        target.mEtConfirmPassword = Utils.castView(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'", CustomEditText.class);
        confirmPasswordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the action id is forwarded; the TextView and KeyEvent are dropped. The
                // boolean returned by the fragment tells the platform whether the action was
                // handled, so returning true stops the default handling for that key.
                return target.onEditorAction(i);
            }
        });
        confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
        target.mTilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'mTilConfirmPassword'", TextInputLayout.class);
        // The checkbox and its label are found without listeners; taps are handled on the
        // surrounding row.
        target.mCbEnableFingerprint = Utils.findRequiredViewAsType(source, R.id.cb_enable_fingerprint, "field 'mCbEnableFingerprint'", AppCompatCheckBox.class);
        target.mTvEnableFingerprint = Utils.findRequiredViewAsType(source, R.id.tv_enable_fingerprint, "field 'mTvEnableFingerprint'", CustomTextView.class);
        // The whole row gets the click listener, so a tap on the row reaches onClick with this
        // LinearLayout as the view.
        view = Utils.findRequiredView(source, R.id.ll_enable_fingerprint, "field 'mLlEnableFingerprint' and method 'onClick'");
        target.mLlEnableFingerprint = Utils.castView(view, R.id.ll_enable_fingerprint, "field 'mLlEnableFingerprint'", LinearLayout.class);
        fingerprintLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A plain lookup with no listener, so unbind only clears the field.
        target.mCRLMain = Utils.findRequiredViewAsType(source, R.id.crl_main, "field 'mCRLMain'", CustomRelativeLayout.class);
        // The next button shares onClick with the picker fields and the fingerprint row. The
        // fragment receives the view, so it can branch on its id.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", CustomButton.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two containers are found without listeners; any showing, hiding or switching between
        // them is up to the fragment.
        target.mLlPasswordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'mLlPasswordContainer'", LinearLayout.class);
        target.mLlDataContainer = Utils.findRequiredViewAsType(source, R.id.data_container, "field 'mLlDataContainer'", LinearLayout.class);
    }

    /**
     * Undoes everything the constructor attached, so the views no longer point back to the
     * fragment through listeners. It is meant to run once; afterward this object holds no view or
     * fragment references.
     */
    @Override
    public void unbind() {

        // The fragment is copied to a local before the field is cleared, so the method can still
        // use it while this object already reads as cleared. A second call finds null and throws
        // IllegalStateException.
        RegistrationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, and fragment code that calls methods on
        // them would throw NullPointerException.
        target.mTvTitle = null;
        target.mTvSubtitle = null;
        target.mEtFirstname = null;
        target.mTilFirstname = null;
        target.mEtLastname = null;
        target.mTilLastname = null;
        target.mEtEmail = null;
        target.mTilEmail = null;
        target.mEtConfirmEmail = null;
        target.mTilConfirmEmail = null;
        target.mEtDob = null;
        target.mTilDob = null;
        target.mEtSex = null;
        target.mTilSex = null;
        target.mEtCountry = null;
        target.mTilCountry = null;
        target.mEtState = null;
        target.mTilState = null;
        target.mEtStreet = null;
        target.mTilStreet = null;
        target.mEtCity = null;
        target.mTilCity = null;
        target.mEtZipCode = null;
        target.mTilZipCode = null;
        target.mEtPhone = null;
        target.mTilPhone = null;
        target.mEtNewPassword = null;
        target.mTilNewPassword = null;
        target.mEtConfirmPassword = null;
        target.mTilConfirmPassword = null;
        target.mCbEnableFingerprint = null;
        target.mTvEnableFingerprint = null;
        target.mLlEnableFingerprint = null;
        target.mCRLMain = null;
        target.mBtnNext = null;
        target.mLlPasswordContainer = null;
        target.mLlDataContainer = null;

        ((TextView) firstnameView).removeTextChangedListener(firstnameWatcher);
        // The watcher field is cleared only after the removal above. Clearing it first would pass
        // null to removeTextChangedListener and leave the original watcher attached.
        firstnameWatcher = null;
        firstnameView = null;
        ((TextView) lastnameView).removeTextChangedListener(lastnameWatcher);
        lastnameWatcher = null;
        lastnameView = null;
        ((TextView) emailView).removeTextChangedListener(emailWatcher);
        emailWatcher = null;
        emailView = null;
        ((TextView) confirmEmailView).removeTextChangedListener(confirmEmailWatcher);
        confirmEmailWatcher = null;
        confirmEmailView = null;
        // Passing null replaces the click and focus listeners. Those anonymous listeners hold the
        // fragment, so they must be detached along with the watcher.
        dobView.setOnClickListener(null);
        dobView.setOnFocusChangeListener(null);
        ((TextView) dobView).removeTextChangedListener(dobWatcher);
        dobWatcher = null;
        dobView = null;
        // Same three detachments as the date of birth field, in the same order: click, focus, then
        // the stored watcher.
        sexView.setOnClickListener(null);
        sexView.setOnFocusChangeListener(null);
        ((TextView) sexView).removeTextChangedListener(sexWatcher);
        sexWatcher = null;
        sexView = null;
        countryView.setOnClickListener(null);
        countryView.setOnFocusChangeListener(null);
        ((TextView) countryView).removeTextChangedListener(countryWatcher);
        countryWatcher = null;
        countryView = null;
        stateView.setOnClickListener(null);
        stateView.setOnFocusChangeListener(null);
        ((TextView) stateView).removeTextChangedListener(stateWatcher);
        stateWatcher = null;
        stateView = null;
        ((TextView) streetView).removeTextChangedListener(streetWatcher);
        streetWatcher = null;
        streetView = null;
        ((TextView) cityView).removeTextChangedListener(cityWatcher);
        cityWatcher = null;
        cityView = null;
        ((TextView) zipCodeView).removeTextChangedListener(zipCodeWatcher);
        zipCodeWatcher = null;
        zipCodeView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneView = null;
        ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
        newPasswordWatcher = null;
        newPasswordView = null;
        ((TextView) confirmPasswordView).setOnEditorActionListener(null);
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;
        // Only a click listener was set on this row, so only that is cleared.
        fingerprintLayoutView.setOnClickListener(null);
        fingerprintLayoutView = null;
        // The last detachment. After it, no view bound here keeps a listener that captures the
        // fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
