/*
 * Binds a country row's name text view into its holder and routes debounced clicks on that text
 * view to onItemClick(); unbind() reverses this and may run only once.
 */
package com.torrara.lifeprofile.features.onboarding.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class CountryViewHolder_ViewBinding implements Unbinder {
    private CountryViewHolder target;
    /**
     * Kept so unbind() can remove the click listener from the same child view it was set on.
     */
    private View tvCountryNameView;

    public CountryViewHolder_ViewBinding(CountryViewHolder target, View view) {
        this.target = target;

        // The parameter view is reassigned to the tv_country_name child it finds, so
        // tvCountryNameView and the click listener refer to that child, not to the row's root
        // view.
        target.mTvCountryName = Utils.castView(view = Utils.findRequiredView(view,
                R.id.tv_country_name, "field 'mTvCountryName'" +
                        " and method 'onItemClick'"), R.id.tv_country_name,
                "field 'mTvCountryName'",
                CustomTextView.class);
        tvCountryNameView = view;
        tvCountryNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call nulls target before it clears the field and
        // the listener.
        CountryViewHolder viewHolder = this.target;
        if (viewHolder == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        viewHolder.mTvCountryName = null;
        tvCountryNameView.setOnClickListener(null);
        tvCountryNameView = null;
    }
}
