/*
 * Wires the views of an edit-profile layout into an EditProfileFragment and routes their events to
 * fragment methods, using ButterKnife's helpers. The constructor first lets the superclass binding
 * bind its part, then looks up each view by resource id, stores it in a fragment field and
 * attaches click, focus, editor-action or text-change listeners. Every text field with a watcher
 * calls the same afterTextChange method, so the fragment sees one combined notification for any
 * edit. unbind reverses this work and must be called at most once, after the constructor.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomRelativeLayout;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

/**
 * Besides writing into the fragment, the binding keeps its own references to every view that got a
 * listener, and to every TextWatcher. unbind needs these to detach exactly what was attached.
 */
public final class EditProfileFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  /**
   * Doubles as the bound or unbound flag: set in the constructor, set to null in unbind, and
   * checked there so a second unbind fails instead of clearing twice.
   */
  private EditProfileFragment target;
  private View profileImageView;
  private View contactNoView;
  /**
   * Each watcher is kept in a field because removeTextChangedListener only removes the same
   * instance that was added; a new anonymous watcher would not match.
   */
  private TextWatcher contactNoWatcher;
  private View dobView;
  private TextWatcher dobWatcher;
  private View paypalIdView;
  private TextWatcher paypalIdWatcher;
  private View firstNameView;
  private TextWatcher firstNameWatcher;
  private View lastNameView;
  private TextWatcher lastNameWatcher;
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
  private View saveButtonView;
  private View addProfileImageView;
  private View toolbarBackView;

  /**
   * Any lookup below throws IllegalStateException if the id is missing from source or the view has
   * the wrong class. Construction then stops part way, and the fragment is left with some fields
   * set and others not.
   */
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    // The superclass binds its own views first, so its fields are ready before any listener here
    // can fire.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType combines lookup and type check; the quoted text only labels the field
    // in the error message.
    target.mIvEditPersonalInfo = Utils.findRequiredViewAsType(source, R.id.iv_edit_personal_info, "field 'mIvEditPersonalInfo'", ImageView.class);
    View view;
    // The two-step findRequiredView plus castView form is used where the raw View is also needed
    // to attach listeners and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.img_profile, "method 'onProfileImageClick'");
    target.imageProfile = Utils.castView(view, R.id.img_profile, "field 'imageProfile'", ImageView.class);
    profileImageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the image calls onProfileImageClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.mEtEmailid = Utils.findRequiredViewAsType(source, R.id.et_emailid, "field 'mEtEmailid'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.et_contact_no, "method 'afterTextChange'");
    target.mEtContactNo = Utils.castView(view, R.id.et_contact_no, "field 'mEtContactNo'", CustomEditText.class);
    contactNoView = view;
    // Only afterTextChanged does any work. The before and on callbacks stay empty because the
    // fragment reacts just to the final text.
    contactNoWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Fires for typed input and for text set from code alike. Setting this field's text in the
        // fragment therefore also calls afterTextChange.
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(contactNoWatcher);
    // This field gets three listeners: debounced click, focus change and text change. The same
    // pattern is repeated for sex, country and state.
    view = Utils.findRequiredView(source, R.id.et_dob, "method 'onClickCalled', method 'onFocus', and method 'afterTextChange'");
    target.mEtDob = Utils.castView(view, R.id.et_dob, "field 'mEtDob'", CustomEditText.class);
    dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single onClickCalled can tell this field from the
        // sex, country, state and toolbar-back views that share it.
        target.onClickCalled(p0);
      }
    });
    // Focus changes are not debounced. onFocus receives true when the field gains focus and false
    // when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p0, p1);
      }
    });
    dobWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(dobWatcher);
    // This card and the edit icons are bound only as fields and get no listeners here, so unbind
    // just nulls them.
    target.mCvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.cv_personal_info, "field 'mCvPersonalInfo'", CardView.class);
    target.mIvEditPaypalInfo = Utils.findRequiredViewAsType(source, R.id.iv_edit_paypal_info, "field 'mIvEditPaypalInfo'", ImageView.class);
    // This field and the zip code field share one editor-action handler and one text-change
    // handler.
    view = Utils.findRequiredView(source, R.id.et_paypal_id, "method 'onEditorAction' and method 'afterTextChange'");
    target.mEtPaypalId = Utils.castView(view, R.id.et_paypal_id, "field 'mEtPaypalId'", CustomEditText.class);
    paypalIdView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int p1, KeyEvent p2) {
        // Only the action id goes to the fragment; the TextView and KeyEvent are dropped. Pressing
        // the keyboard's Done key, for example, passes EditorInfo.IME_ACTION_DONE (6). The boolean
        // returned tells the framework whether the action was consumed.
        return target.onEditorAction(p1);
      }
    });
    paypalIdWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(paypalIdWatcher);
    target.mCvPaypalId = Utils.findRequiredViewAsType(source, R.id.cv_paypal_id, "field 'mCvPaypalId'", CardView.class);
    // The first name, last name, street and city fields get only a text watcher, with no click or
    // focus handling.
    view = Utils.findRequiredView(source, R.id.et_first_name, "method 'afterTextChange'");
    target.mEtFirstName = Utils.castView(view, R.id.et_first_name, "field 'mEtFirstName'", CustomEditText.class);
    firstNameView = view;
    firstNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_last_name, "method 'afterTextChange'");
    target.mEtLastName = Utils.castView(view, R.id.et_last_name, "field 'mEtLastName'", CustomEditText.class);
    lastNameView = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    // Same three-listener setup as the date of birth field, with all three routed to the same
    // fragment methods.
    view = Utils.findRequiredView(source, R.id.et_sex, "method 'onClickCalled', method 'onFocus', and method 'afterTextChange'");
    target.mEtSex = Utils.castView(view, R.id.et_sex, "field 'mEtSex'", CustomEditText.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalled(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p0, p1);
      }
    });
    sexWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(sexWatcher);
    // Same three-listener setup as the date of birth field. onClickCalled must tell the fields
    // apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.et_country, "method 'onClickCalled', method 'onFocus', and method 'afterTextChange'");
    target.mEtCountry = Utils.castView(view, R.id.et_country, "field 'mEtCountry'", CustomEditText.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalled(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p0, p1);
      }
    });
    countryWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(countryWatcher);
    // Same three-listener setup as the date of birth field.
    view = Utils.findRequiredView(source, R.id.et_state, "method 'onClickCalled', method 'onFocus', and method 'afterTextChange'");
    target.mEtState = Utils.castView(view, R.id.et_state, "field 'mEtState'", CustomEditText.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalled(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocus(p0, p1);
      }
    });
    stateWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(stateWatcher);
    // Watcher-only field, the same as the name fields.
    view = Utils.findRequiredView(source, R.id.et_street, "method 'afterTextChange'");
    target.mEtStreet = Utils.castView(view, R.id.et_street, "field 'mEtStreet'", CustomEditText.class);
    streetView = view;
    streetWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(streetWatcher);
    // Watcher-only field, the same as the name fields.
    view = Utils.findRequiredView(source, R.id.et_city, "method 'afterTextChange'");
    target.mEtCity = Utils.castView(view, R.id.et_city, "field 'mEtCity'", CustomEditText.class);
    cityView = view;
    cityWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(cityWatcher);
    // Editor-action plus watcher, the same as the earlier editor-action field; both reach
    // onEditorAction with only the action id, so the fragment cannot tell them apart by argument.
    view = Utils.findRequiredView(source, R.id.et_zip_code, "method 'onEditorAction' and method 'afterTextChange'");
    target.mEtZipCode = Utils.castView(view, R.id.et_zip_code, "field 'mEtZipCode'", CustomEditText.class);
    zipCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int p1, KeyEvent p2) {
        return target.onEditorAction(p1);
      }
    });
    zipCodeWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCodeWatcher);
    // Looked up after all the edit fields, so a missing layout view here only fails after the
    // earlier listeners are already attached.
    target.mCRLMain = Utils.findRequiredViewAsType(source, R.id.crl_main, "field 'mCRLMain'", CustomRelativeLayout.class);
    // Debounced, so a quick double tap on save calls saveChanges once rather than twice.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveChanges'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", CustomButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChanges();
      }
    });
    // The TextInputLayout wrappers are bound as plain fields with no listeners.
    target.mTilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'mTilFirstName'", TextInputLayout.class);
    target.mTilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'mTilLastName'", TextInputLayout.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'mTilName'", TextInputLayout.class);
    target.mTil_contact_no = Utils.findRequiredViewAsType(source, R.id.til_contact_no, "field 'mTil_contact_no'", TextInputLayout.class);
    target.mTil_zip_code = Utils.findRequiredViewAsType(source, R.id.til_zip_code, "field 'mTil_zip_code'", TextInputLayout.class);
    target.mTil_city = Utils.findRequiredViewAsType(source, R.id.til_city, "field 'mTil_city'", TextInputLayout.class);
    target.mTil_street = Utils.findRequiredViewAsType(source, R.id.til_street, "field 'mTil_street'", TextInputLayout.class);
    target.mTil_sex = Utils.findRequiredViewAsType(source, R.id.til_sex, "field 'mTil_sex'", TextInputLayout.class);
    target.mTil_country = Utils.findRequiredViewAsType(source, R.id.til_country, "field 'mTil_country'", TextInputLayout.class);
    target.mTil_state = Utils.findRequiredViewAsType(source, R.id.til_state, "field 'mTil_state'", TextInputLayout.class);
    target.mCvAddress = Utils.findRequiredViewAsType(source, R.id.cv_address, "field 'mCvAddress'", CardView.class);
    target.mIvEditAddress = Utils.findRequiredViewAsType(source, R.id.iv_edit_address, "field 'mIvEditAddress'", ImageView.class);
    // This second image shares onProfileImageClick with the main profile image, so either view
    // starts the same action.
    view = Utils.findRequiredView(source, R.id.img_profile_add, "method 'onProfileImageClick'");
    target.imgProfileAdd = Utils.castView(view, R.id.img_profile_add, "field 'imgProfileAdd'", ImageView.class);
    addProfileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_progressBar, "field 'progressBar'", ProgressBar.class);
    // The toolbar back icon is not stored on the fragment. Only its listener is attached, and the
    // view is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClickCalled'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalled(p0);
      }
    });
  }

  /**
   * Tears down in two phases: first the fragment's fields are nulled, then every listener attached
   * in the constructor is removed, and only then does the superclass unbind its part.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the rest of the work runs.
    EditProfileFragment target = this.target;
    // A second call, or a call after a failed construction that never set target, ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields this class assigned are cleared. The toolbar back view was never stored on the
    // fragment, so it has no line here.
    target.mIvEditPersonalInfo = null;
    target.imageProfile = null;
    target.mEtEmailid = null;
    target.mEtContactNo = null;
    target.mEtDob = null;
    target.mCvPersonalInfo = null;
    target.mIvEditPaypalInfo = null;
    target.mEtPaypalId = null;
    target.mCvPaypalId = null;
    target.mEtFirstName = null;
    target.mEtLastName = null;
    target.mEtSex = null;
    target.mEtCountry = null;
    target.mEtState = null;
    target.mEtStreet = null;
    target.mEtCity = null;
    target.mEtZipCode = null;
    target.mCRLMain = null;
    target.mBtnSave = null;
    target.mTilFirstName = null;
    target.mTilLastName = null;
    target.mTilName = null;
    target.mTil_contact_no = null;
    target.mTil_zip_code = null;
    target.mTil_city = null;
    target.mTil_street = null;
    target.mTil_sex = null;
    target.mTil_country = null;
    target.mTil_state = null;
    target.mCvAddress = null;
    target.mIvEditAddress = null;
    target.imgProfileAdd = null;
    target.progressBar = null;

    // Listeners are set to null or removed so the views no longer refer to the fragment through
    // the anonymous classes. Each stored reference is then dropped.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    ((TextView) contactNoView).removeTextChangedListener(contactNoWatcher);
    contactNoWatcher = null;
    contactNoView = null;
    // Views with three listeners need all three detached: click, focus and the specific watcher
    // instance.
    dobView.setOnClickListener(null);
    dobView.setOnFocusChangeListener(null);
    ((TextView) dobView).removeTextChangedListener(dobWatcher);
    dobWatcher = null;
    dobView = null;
    ((TextView) paypalIdView).setOnEditorActionListener(null);
    ((TextView) paypalIdView).removeTextChangedListener(paypalIdWatcher);
    paypalIdWatcher = null;
    paypalIdView = null;
    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameView = null;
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
    ((TextView) zipCodeView).setOnEditorActionListener(null);
    ((TextView) zipCodeView).removeTextChangedListener(zipCodeWatcher);
    zipCodeWatcher = null;
    zipCodeView = null;
    // Debounced click listeners are cleared by passing null to setOnClickListener.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    addProfileImageView.setOnClickListener(null);
    addProfileImageView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    // Superclass cleanup runs last, mirroring the constructor, which bound the superclass first.
    super.unbind();
  }
}
