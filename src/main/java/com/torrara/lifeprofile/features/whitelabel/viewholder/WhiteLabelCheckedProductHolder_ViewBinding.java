/*
 * Binds the product holder's checkbox by id and sends its clicks through a
 * DebouncingOnClickListener to onOrganizationStatusChanged, passing the clicked view as an
 * AppCompatCheckBox. unbind nulls the field, detaches the listener from the stored clickedView and
 * throws if called a second time.
 */
package com.torrara.lifeprofile.features.whitelabel.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;

public class WhiteLabelCheckedProductHolder_ViewBinding implements Unbinder {
	private WhiteLabelCheckedProductHolder target;

	private View clickedView;

	public WhiteLabelCheckedProductHolder_ViewBinding(final WhiteLabelCheckedProductHolder target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.cb_white_label_product, "field 'cbProduct' and method 'onOrganizationStatusChanged'");
		target.cbProduct = Utils.castView(view, R.id.cb_white_label_product, "field 'cbProduct'", AppCompatCheckBox.class);
		clickedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// castParam casts the clicked view to the handler's parameter type; the method
				// names and argument positions are used in its error message if the cast fails.
				target.onOrganizationStatusChanged(Utils.castParam(v, "doClick", 0, "onOrganizationStatusChanged", 0, AppCompatCheckBox.class));
			}
		});
	}

	@Override
	public void unbind() {
		WhiteLabelCheckedProductHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cbProduct = null;

		// Detaching drops the anonymous listener, which holds the view holder through the captured
		// target.
		clickedView.setOnClickListener(null);
		clickedView = null;
	}
}
