/*
 * Connects the views of an inflated update-country layout to an UpdateCountryFragment's fields and
 * sends clicks on the country field, the next button and the main layout to the fragment's single
 * onViewClicked handler. The constructor looks up each required view, casting it where the field
 * has a specific type. It keeps the clickable views so that unbind can later detach their
 * listeners and null every field.
 */
package com.torrara.lifeprofile.features.onboarding.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomButton;
import com.torrara.lifeprofile.support.CustomEditText;
import com.torrara.lifeprofile.support.CustomTextView;

public final class UpdateCountryFragment_ViewBinding implements Unbinder {
    private UpdateCountryFragment target;
    /**
     * The clickable views are kept here, apart from the fragment's fields, because rl_main has no
     * field but its listener still has to be removed in unbind.
     */
    private View etCountryView;
    private View btnNextView;
    private View rlMainView;

    public UpdateCountryFragment_ViewBinding(final UpdateCountryFragment target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CustomTextView.class);
        target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", CustomTextView.class);
        // findRequiredView throws if the id is absent from the layout. The descriptive string
        // names both the field and the click method, so the failure says which binding it
        // concerns.
        View view = Utils.findRequiredView(source, R.id.et_country, "field 'mEtCountry' and method 'onViewClicked'");
        target.mEtCountry = Utils.castView(view, R.id.et_country, "field 'mEtCountry'", CustomEditText.class);
        this.etCountryView = view;

        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so fast repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", CustomButton.class);
        this.btnNextView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mRvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRvCountry'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_main, "method 'onViewClicked'");
        this.rlMainView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first because the field is nulled before the fragment's
        // views are cleared.
        UpdateCountryFragment target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTitle = null;
            target.mTvSubtitle = null;
            target.mEtCountry = null;
            target.mBtnNext = null;
            target.mRvCountry = null;
            // Each listener is removed as well as its reference dropped, so a view that outlives
            // the fragment cannot call back into it.
            this.etCountryView.setOnClickListener(null);
            this.etCountryView = null;
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            this.rlMainView.setOnClickListener(null);
            this.rlMainView = null;
        }
    }
}
