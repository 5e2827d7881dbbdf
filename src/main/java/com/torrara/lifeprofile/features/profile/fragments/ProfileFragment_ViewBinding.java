/*
 * Connects the inflated profile layout to ProfileFragment. The constructor looks up each view by
 * id, casts it into the matching fragment field and attaches click listeners that call the
 * fragment's handler methods. Views that carry listeners are also kept in this object's own
 * fields, because unbind must remove those listeners after the fragment's fields have been
 * cleared. The fragment receives this object from ButterKnife.bind and calls unbind in
 * onDestroyView; a second call throws.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as already
   * released.
   */
  private ProfileFragment target;

  /**
   * Each of these holds a view with a click listener so unbind can detach it; the edit icons and
   * the retry view have no fragment field at all.
   */
  private View toolbarBackView;

  private View registerSwapView;

  private View registerWhiteLabelView;

  private View editPersonalInfoView;

  private View editAddressView;

  private View editPaypalInfoView;

  private View retryView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the description names both
    // the field and the method, so the error points at what needed the view.
    view =
        Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack' and method 'onViewClicked'");
    // castView checks the view against ImageView and reports the field name if the type does not
    // match.
    target.mIvToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
    // step runs after the last one, so a quick double tap on back calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so onViewClicked can branch on its id.
        target.onViewClicked(v);
      }
    });
    // Plain fields without listeners are looked up and cast in one step and need no extra
    // reference here.
    target.mIvMoreOption1 = Utils.findRequiredViewAsType(source, R.id.iv_more_option_1, "field 'mIvMoreOption1'", ImageView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", CustomTextView.class);
    target.mTvToolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center_title, "field 'mTvToolbarCenterTitle'", CustomTextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", CustomEditText.class);
    target.mEtEmailid = Utils.findRequiredViewAsType(source, R.id.et_emailid, "field 'mEtEmailid'", CustomEditText.class);
    target.mEtContactNo = Utils.findRequiredViewAsType(source, R.id.et_contact_no, "field 'mEtContactNo'", CustomEditText.class);
    target.mEtDob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'mEtDob'", CustomEditText.class);
    target.mEtPaypalId = Utils.findRequiredViewAsType(source, R.id.et_paypal_id, "field 'mEtPaypalId'", CustomEditText.class);
    target.mCvPaypalId = Utils.findRequiredViewAsType(source, R.id.cv_paypal_id, "field 'mCvPaypalId'", CardView.class);
    target.mTvPersonalInfoHead = Utils.findRequiredViewAsType(source, R.id.tv_personal_info_head, "field 'mTvPersonalInfoHead'", TextView.class);
    target.mTvPaypalIdHead = Utils.findRequiredViewAsType(source, R.id.tv_paypal_id_head, "field 'mTvPaypalIdHead'", TextView.class);
    target.mCvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.cv_personal_info, "field 'mCvPersonalInfo'", CardView.class);
    target.mEtSex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'mEtSex'", CustomEditText.class);
    target.mEtCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'mEtCountry'", CustomEditText.class);
    target.mEtState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'mEtState'", CustomEditText.class);
    target.mEtStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'mEtStreet'", CustomEditText.class);
    target.mEtCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'mEtCity'", CustomEditText.class);
    target.mEtZipCode = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'mEtZipCode'", CustomEditText.class);
    target.mTilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'mTilFirstName'", TextInputLayout.class);
    target.mTilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'mTilLastName'", TextInputLayout.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'mTilName'", TextInputLayout.class);
    target.mTilDob = Utils.findRequiredViewAsType(source, R.id.til_dob, "field 'mTilDob'", TextInputLayout.class);
    // The register entry gets both its field and a listener that calls onRegisterClicked with no
    // arguments.
    view =
        Utils.findRequiredView(source, R.id.tv_register_cswap, "field 'mTvRegisterSwap' and method 'onRegisterClicked'");
    target.mTvRegisterSwap = Utils.castView(view, R.id.tv_register_cswap, "field 'mTvRegisterSwap'", CustomTextView.class);
    registerSwapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_register_white_label, "field 'mTvRegisterWhiteLabel' and method 'onWhiteLabelServiceClicked'");
    target.mTvRegisterWhiteLabel = Utils.castView(view, R.id.tv_register_white_label, "field 'mTvRegisterWhiteLabel'", CustomTextView.class);
    registerWhiteLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhiteLabelServiceClicked();
      }
    });
    target.mTvServiceBanner = Utils.findRequiredViewAsType(source, R.id.tv_service_banner, "field 'mTvServiceBanner'", CustomTextView.class);
    // mServiceCard is bound to the cv_register_cswap card, which setWhiteLabelServiceVisible shows
    // and hides.
    target.mServiceCard = Utils.findRequiredViewAsType(source, R.id.cv_register_cswap, "field 'mServiceCard'", CardView.class);
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cv_address, "field 'cvAddress'", CardView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTextView'", CustomTextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mProfileScrollView = Utils.findRequiredViewAsType(source, R.id.sv_profile, "field 'mProfileScrollView'", ScrollView.class);
    // Optional lookups yield null when the layout lacks the id, matching the @Nullable fields that
    // loadProfileImage checks.
    target.imageProfile = Utils.findOptionalViewAsType(source, R.id.img_profile, "field 'imageProfile'", ImageView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.profile_progressBar, "field 'progressBar'", ProgressBar.class);
    // The three edit icons have listeners only; all route to onViewClicked, which tells them apart
    // by id.
    view =
        Utils.findRequiredView(source, R.id.iv_edit_personal_info, "method 'onViewClicked'");
    editPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.iv_edit_address, "method 'onViewClicked'");
    editAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.iv_edit_paypal_info, "method 'onViewClicked'");
    editPaypalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The retry view is looked up only for its listener, which calls onRetryClicked.
    view =
        Utils.findRequiredView(source, R.id.tv_retry, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Guards against a second unbind; the target is cleared first, so any repeated call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After every bound field is nulled, fragment code that touches these views after
    // onDestroyView meets null rather than a view from the destroyed layout.
    target.mIvToolbarBack = null;
    target.mIvMoreOption1 = null;
    target.mTvToolbarTitle = null;
    target.mTvToolbarCenterTitle = null;
    target.mEtName = null;
    target.mEtEmailid = null;
    target.mEtContactNo = null;
    target.mEtDob = null;
    target.mEtPaypalId = null;
    target.mCvPaypalId = null;
    target.mTvPersonalInfoHead = null;
    target.mTvPaypalIdHead = null;
    target.mCvPersonalInfo = null;
    target.mEtSex = null;
    target.mEtCountry = null;
    target.mEtState = null;
    target.mEtStreet = null;
    target.mEtCity = null;
    target.mEtZipCode = null;
    target.mTilFirstName = null;
    target.mTilLastName = null;
    target.mTilName = null;
    target.mTilDob = null;
    target.mTvRegisterSwap = null;
    target.mTvRegisterWhiteLabel = null;
    target.mTvServiceBanner = null;
    target.mServiceCard = null;
    target.cvAddress = null;
    target.mMessageTextView = null;
    target.mErrorLayout = null;
    target.mProfileScrollView = null;
    target.imageProfile = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous listener, which captures the fragment, from its
    // view, and then the reference is cleared. The optional views carry no listener and need no
    // cleanup.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    registerSwapView.setOnClickListener(null);
    registerSwapView = null;
    registerWhiteLabelView.setOnClickListener(null);
    registerWhiteLabelView = null;
    editPersonalInfoView.setOnClickListener(null);
    editPersonalInfoView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
    editPaypalInfoView.setOnClickListener(null);
    editPaypalInfoView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
