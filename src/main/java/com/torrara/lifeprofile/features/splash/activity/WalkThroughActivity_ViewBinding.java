/*
 * Looks up WalkThroughActivity's pager, get-started button and indicator by id, and wires the
 * button's clicks to onViewClicked. The button view is kept in clickedView so unbind can still
 * detach its listener after the activity's fields are nulled. unbind can run only once.
 */
package com.torrara.lifeprofile.features.splash.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.PagerIndicator;

public final class WalkThroughActivity_ViewBinding implements Unbinder {
	private WalkThroughActivity target;

	private View clickedView;

	public WalkThroughActivity_ViewBinding(final WalkThroughActivity target, View source) {
		this.target = target;

		target.mPagerWalkThrough = Utils.findRequiredViewAsType(source, R.id.pager_walkthrough, "field 'mPagerWalkThrough'", ViewPager.class);
		View view;
		// The button is fetched once without a type so the same view can be cast into the field
		// and also receive the click listener.
		view = Utils.findRequiredView(source, R.id.tv_get_started, "field 'mTvGetStarted' and method 'onViewClicked'");
		target.mTvGetStarted = Utils.castView(view, R.id.tv_get_started, "field 'mTvGetStarted'", CustomTextView.class);
		clickedView = view;
		// DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap opens login once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", PagerIndicator.class);
	}

	@Override
	public void unbind() {
		WalkThroughActivity target = this.target;
		// A second unbind throws because target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPagerWalkThrough = null;
		target.mTvGetStarted = null;
		target.mPagerIndicator = null;

		// Removing the listener drops the anonymous class, which holds the activity through the
		// captured target.
		clickedView.setOnClickListener(null);
		clickedView = null;
	}
}
