package com.torrara.lifeprofile.features.splash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.SplashVideoView;

public final class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	public SplashActivity_ViewBinding(SplashActivity target, View source) {
		this.target = target;

		target.mTvvSplash = Utils.findRequiredViewAsType(source, R.id.tvv_splash, "field 'mTvvSplash'", SplashVideoView.class);
		target.tvCopyrights = Utils.findRequiredViewAsType(source, R.id.tv_copyrights, "field 'tvCopyrights'", TextView.class);
	}

	@Override
	public void unbind() {
		SplashActivity target = this.target;
		// Unbinding can happen only once: target is nulled below, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvvSplash = null;
		target.tvCopyrights = null;
	}
}
