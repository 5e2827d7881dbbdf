/*
 * Binds the toolbar title view and routes debounced clicks on the back icon to onViewClicked,
 * which calls onBackPressed. unbind clears the field and the listener, and it throws when called
 * twice.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public final class BarCodeScannerActivity_ViewBinding implements Unbinder {
    private BarCodeScannerActivity target;

    private View toolbarBackView;

    public BarCodeScannerActivity_ViewBinding(final BarCodeScannerActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view is not a CustomTextView.
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
        this.toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BarCodeScannerActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvToolbarTitle = null;

        // Removing the listener stops the view from referencing the activity.
        toolbarBackView.setOnClickListener(null);
        this.toolbarBackView = null;
    }
}
