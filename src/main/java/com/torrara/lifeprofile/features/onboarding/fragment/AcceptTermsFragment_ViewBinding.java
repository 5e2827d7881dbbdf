/*
 * Connects AcceptTermsFragment's three bound fields and two handlers to views in the inflated
 * layout, for the ButterKnife.bind call in onCreateView. The constructor looks up each view and
 * fails if one is missing. It then sets a checked-change listener that forwards to
 * onCheckedChanged and a click listener that forwards to onNextClick. unbind clears those fields
 * and listeners, and it may run only once.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.Orig3nToolbarFragment_ViewBinding;

public final class AcceptTermsFragment_ViewBinding extends Orig3nToolbarFragment_ViewBinding {
    private AcceptTermsFragment target;
    /**
     * The two listener views are kept so that unbind can remove the listeners set on them.
     */
    private View viewCbTerms;
    private View viewBtnNext;

    public AcceptTermsFragment_ViewBinding(final AcceptTermsFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mWvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.cb_terms, "field 'mCbTerms' and method 'onCheckedChanged'");
        target.mCbTerms = Utils.castView(view, R.id.cb_terms, "field 'mCbTerms'", AppCompatCheckBox.class);
        this.viewCbTerms = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", CustomButton.class);
        this.viewBtnNext = view;
        // DebouncingOnClickListener ignores a click that follows the previous one in quick
        // succession, so onNextClick is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        AcceptTermsFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mWvMain = null;
            target.mCbTerms = null;
            target.mBtnNext = null;
            ((CompoundButton) this.viewCbTerms).setOnCheckedChangeListener(null);
            this.viewCbTerms = null;
            this.viewBtnNext.setOnClickListener((View.OnClickListener)null);
            this.viewBtnNext = null;
            super.unbind();
        }
    }
}
