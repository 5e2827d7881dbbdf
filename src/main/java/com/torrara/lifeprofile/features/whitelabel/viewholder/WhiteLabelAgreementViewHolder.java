/*
 * Fills a dialog with an agreement text naming the first organization and a checkbox list of its
 * products, and keeps a set of selected product names in step with the checkboxes. bindData seeds
 * the set from each product's share-data flag. The adapter's rows call onOrganizationClick through
 * OrganizationClickListener, which updates the set and toggles the dialog's positive button.
 */
package com.torrara.lifeprofile.features.whitelabel.viewholder;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listener.OrganizationClickListener;
import app.whitelabel.adapter.OrganizationAdapter;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;
import com.torrara.lifeprofile.support.BindingViewHolder;
import com.torrara.lifeprofile.support.CustomTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WhiteLabelAgreementViewHolder extends BindingViewHolder<ArrayList<Organization>> implements OrganizationClickListener {

	@BindView(R.id.cb_whitelable_terms)
	CustomTextView cbNYTerms;
	@BindView(R.id.list_with_productList)
	ListView listViewWithCheckbox;
	AlertDialog dialog;
	/**
	 * Keyed by product name, so two products with the same name count as one selection and
	 * unchecking either removes it.
	 */
	private Set<String> selectedProductNames = new HashSet<>();

	public WhiteLabelAgreementViewHolder(View itemView, AlertDialog dialog) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		this.dialog = dialog;
	}

	@Override
	public void bindData(ArrayList<Organization> data) {

		// data.get(0) throws on an empty list, so bindData needs at least one organization;
		// String.format puts its name into the string resource's placeholder.
		String whiteLableAgreementText = String.format(itemView.getResources().getString(R.string.white_label_with_product_list_agreement), data.get(0).getOrganizationName());
		cbNYTerms.setText(whiteLableAgreementText);
		// Lets a long agreement text scroll inside its view.
		cbNYTerms.setMovementMethod(new ScrollingMovementMethod());

		// setting data
		OrganizationAdapter organizationAdapter = new OrganizationAdapter(itemView.getContext(), this, data);
		listViewWithCheckbox.setAdapter(organizationAdapter);
		// Products already flagged for sharing start out selected. Names from earlier bindData
		// calls stay in the set, since it is never cleared.
		for (Organization whiteLabelProduct : data) {
			if (whiteLabelProduct.isShareDataWith3rdParty()) {
				selectedProductNames.add(whiteLabelProduct.getProductName());
			}
		}

	}

	@Override
	public void onOrganizationClick(View viewHolder, Organization organization, boolean setSelection) {
		// Example: with A and B selected, unchecking A leaves {B} and the button stays enabled;
		// unchecking B as well empties the set and disables it. getButton returns null until the
		// dialog has been shown.
		if (setSelection) {
			selectedProductNames.add(organization.getProductName());
		} else {
			selectedProductNames.remove(organization.getProductName());
		}
		// Enable the positive button only while at least one product is selected
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!selectedProductNames.isEmpty());

	}
}
