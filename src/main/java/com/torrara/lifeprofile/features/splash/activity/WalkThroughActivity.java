/*
 * Shows an intro pager with a page indicator and a get-started button that leads to login. Opening
 * this screen stores splash_screen_required as true, so SplashActivity's onCompletion sends later
 * launches to home or login instead of here. The Unbinder from onCreate is kept and released in
 * onDestroy.
 */
package com.torrara.lifeprofile.features.splash.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.intro.adapter.IntroPagerAdapter;
import app.util.AppRestarter;
import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;
import com.torrara.lifeprofile.support.PagerIndicator;

import yml.com.baselibrary.base.BaseActivity;

public final class WalkThroughActivity extends BaseActivity {

	@BindView(R.id.pager_walkthrough)
	ViewPager mPagerWalkThrough;

	@BindView(R.id.tv_get_started)
	CustomTextView mTvGetStarted;

	@BindView(R.id.pager_indicator)
	PagerIndicator mPagerIndicator;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_walkthrough);
		unbinder = ButterKnife.bind(this);
		setupPager();

		// Stored on creation, so the walkthrough is marked as seen even if the user leaves without
		// tapping get started.
		Prefs.putBoolean("splash_screen_required", true);
	}

	private void setupPager() {
		mPagerWalkThrough.setAdapter(new IntroPagerAdapter(this));
		mPagerIndicator.setViewPager(mPagerWalkThrough);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields and detaches the button's click listener.
		unbinder.unbind();
	}

	@OnClick(R.id.tv_get_started)
	public void onViewClicked() {
		AppRestarter.openLogin(this);
		// Finishing removes the walkthrough from the back stack, so Back from login does not
		// return to it.
		finish();
	}
}
