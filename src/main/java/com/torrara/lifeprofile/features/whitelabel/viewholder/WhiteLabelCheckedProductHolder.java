/*
 * Shows one product as a checkbox, checked from its share-data flag. On a click it writes the new
 * checked state into the bound Organization and reports it to the listener. The agreement holder
 * uses that report to keep its selection set and the dialog's positive button current.
 */
package com.torrara.lifeprofile.features.whitelabel.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.listener.OrganizationClickListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.BindingViewHolder;

public class WhiteLabelCheckedProductHolder extends BindingViewHolder<Organization> {
	@BindView(R.id.cb_white_label_product)
	AppCompatCheckBox cbProduct;
	/**
	 * Set only by bindData, so a click before the first bind would dereference null.
	 */
	Organization organization;
	private OrganizationClickListener listener;

	public WhiteLabelCheckedProductHolder(View itemView, OrganizationClickListener listener) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.listener = listener;
	}

	@Override
	public void bindData(Organization data) {
		organization = data;
		cbProduct.setText(organization.getProductName());
		cbProduct.setChecked(organization.isShareDataWith3rdParty());
	}

	@OnClick(R.id.cb_white_label_product)
	void onOrganizationStatusChanged(AppCompatCheckBox checkBox) {
		// A checkbox has already toggled when its click listener runs, so isChecked is the new
		// state; it is written into the bound object itself.
		organization.setShareDataWith3rdParty(checkBox.isChecked());
		listener.onOrganizationClick(checkBox, organization, checkBox.isChecked());
	}
}
