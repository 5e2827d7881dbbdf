/*
 * Connects the fragment's annotated fields and handlers to views in the root view, and disconnects
 * them on unbind. The constructor looks up each view and fails if a required one is missing. It
 * assigns the typed fields and attaches listeners that pass events on to the fragment's methods.
 * It keeps each view that got a listener, so unbind can remove that listener. All three click
 * listeners are ButterKnife debouncing listeners, so rapid repeat clicks are filtered out.
 */
package com.torrara.lifeprofile.features.profile.fragments;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class RegisterCheekSwapFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
  private RegisterCheekSwapFragment target;

  private View viewBtnDone;

  private View viewEtBarcode;

  private View viewToolbarBack;

  private View viewMoreOption1;

  @SuppressLint("ClickableViewAccessibility")
  public RegisterCheekSwapFragment_ViewBinding(final RegisterCheekSwapFragment target, View source) {
    // The superclass binds its own shared views before this class binds the fragment's.
    super(target, source);

    this.target = target;

    View view;
    target.mTvRegisterBody = Utils.findRequiredViewAsType(source, R.id.tv_register_body, "field 'mTvRegisterBody'", CustomTextView.class);
    // One lookup serves three bindings: the typed field, the editor-action listener and the touch
    // listener; the description string names all three for the error message if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.et_barcode, "field 'mEtBarcode', method 'onEditorAction', and method 'onTouch'");
    target.mEtBarcode = Utils.castView(view, R.id.et_barcode, "field 'mEtBarcode'", CustomEditText.class);
    viewEtBarcode = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The KeyEvent is dropped, since the fragment's handler takes only the view and the action
        // id.
        return target.onEditorAction(v, actionId);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(event);
      }
    });
    target.mTvTapInfo = Utils.findRequiredViewAsType(source, R.id.tv_tap_info, "field 'mTvTapInfo'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onBtnDoneClicked'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", CustomTextView.class);
    viewBtnDone = view;
    // The debouncing listener keeps a quick double tap on done from starting the compliance check
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDoneClicked(v);
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCvRegisteredSwabInfo = Utils.findRequiredViewAsType(source, R.id.cv_swab_info, "field 'mCvRegisteredSwabInfo'", CardView.class);
    target.mRvRegisteredSwab = Utils.findRequiredViewAsType(source, R.id.rv_registered_swab, "field 'mRvRegisteredSwab'", RecyclerView.class);
    // The back and scan icons have no field in the fragment; only their click listeners are bound,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onIvToolbarBackClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvToolbarBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_option_1, "method 'onScanBarcodeClicked'");
    viewMoreOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanBarcodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCheekSwapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRegisterBody = null;
    target.mEtBarcode = null;
    target.mTvTapInfo = null;
    target.mBtnDone = null;
    target.mCoordinatorLayout = null;
    target.mCvRegisteredSwabInfo = null;
    target.mRvRegisteredSwab = null;

    ((TextView) viewEtBarcode).setOnEditorActionListener(null);
    viewEtBarcode.setOnTouchListener(null);
    viewEtBarcode = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewMoreOption1.setOnClickListener(null);
    viewMoreOption1 = null;

    super.unbind();
  }
}
