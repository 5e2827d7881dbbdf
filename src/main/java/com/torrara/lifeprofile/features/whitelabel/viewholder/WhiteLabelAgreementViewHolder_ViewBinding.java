/*
 * Assigns the agreement holder's text view and product list by id from the item view and nulls
 * them again on unbind. It installs no click handlers, and a second unbind throws because target
 * is cleared on the first.
 */
package com.torrara.lifeprofile.features.whitelabel.viewholder;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class WhiteLabelAgreementViewHolder_ViewBinding implements Unbinder {
	private WhiteLabelAgreementViewHolder target;

	public WhiteLabelAgreementViewHolder_ViewBinding(WhiteLabelAgreementViewHolder target, View source) {
		this.target = target;

		target.cbNYTerms = Utils.findRequiredViewAsType(source, R.id.cb_whitelable_terms, "field 'cbNYTerms'", CustomTextView.class);
		target.listViewWithCheckbox = Utils.findRequiredViewAsType(source, R.id.list_with_productList, "field 'listViewWithCheckbox'", ListView.class);
	}

	@Override
	public void unbind() {
		WhiteLabelAgreementViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbNYTerms = null;
		target.listViewWithCheckbox = null;
	}
}
