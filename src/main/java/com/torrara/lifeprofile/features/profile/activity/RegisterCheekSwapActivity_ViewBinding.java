/*
 * Binds the single container view of RegisterCheekSwapActivity and releases it once. The
 * constructor looks up fl_container in the source view and assigns it to the target, and unbind
 * clears it again.
 */
package com.torrara.lifeprofile.features.profile.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;

public final class RegisterCheekSwapActivity_ViewBinding implements Unbinder {
    private RegisterCheekSwapActivity target;

    public RegisterCheekSwapActivity_ViewBinding(RegisterCheekSwapActivity target, View source) {
        this.target = target;
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RegisterCheekSwapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field means a second unbind call hits the check above and
        // throws instead of passing silently.
        this.target = null;

        target.mFlContainer = null;
    }
}
