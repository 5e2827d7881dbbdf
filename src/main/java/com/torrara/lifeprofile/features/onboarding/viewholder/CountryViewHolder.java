/*
 * Displays one country's name in a list row and reports taps to an indexed callback together with
 * the row's position.
 */
package com.torrara.lifeprofile.features.onboarding.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listener.IndexedCallback;

import com.torrara.lifeprofile.R;

import com.torrara.lifeprofile.network.response.updatecountry.Country;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

public class CountryViewHolder extends BindingViewHolder<Country> {

    @BindView(R.id.tv_country_name)
    CustomTextView mTvCountryName;
    /**
     * May be null, in which case clicks are ignored.
     */
    private IndexedCallback<Country> listener;
    /**
     * Stays null until bind() runs, so a click before that passes null to the callback.
     */
    private Country country;

    public CountryViewHolder(View view, IndexedCallback<Country> listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Country e) {
        this.country =e;
        mTvCountryName.setText(e.getCountryName());
    }

    @OnClick
    public void onItemClick(){
        // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) when the row is no longer
        // in the adapter.
        if (listener!= null) listener.select(getAdapterPosition(), country);
    }


}
