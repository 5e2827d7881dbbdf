/*
 * Shows one reference as a plain string in a single text view; bind sets the string as given, and
 * the constructor binds the view before any bind call can reach it.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class ReferencesViewHolder extends BindingViewHolder<String> {

    @BindView(R.id.tv_reference)
    CustomTextView mTvReference;

    public ReferencesViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(String item) {
        mTvReference.setText(item);
    }
}
