package com.torrara.lifeprofile.features.splash.activity;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.AppRestarter;
import app.util.AppUtils;
import app.util.Prefs;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.SplashVideoView;

import java.io.File;
import java.util.Calendar;

import yml.com.baselibrary.base.BaseActivity;

public final class SplashActivity extends BaseActivity implements SplashVideoView.CompletionListener {

	@BindView(R.id.tvv_splash)
	SplashVideoView mTvvSplash;

	@BindView(R.id.tv_copyrights)
	TextView tvCopyrights;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		AppUtils.setCrashlyticsUser();
		tvCopyrights.setText(
				getString(R.string.splash_screen_copyrights, String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

		Uri videoUri = Uri.parse("android.resource://" + getPackageName() + File.separator + R.raw.splash_video);
		mTvvSplash.setOnCompletionListener(this);
		mTvvSplash.stop();
		mTvvSplash.setDataSource(this, videoUri, getScreenHeight());
		mTvvSplash.play();
	}

	/**
	 * Returns the default display's height in pixels as Display.getSize reports it for the current
	 * orientation.
	 */
	private int getScreenHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		return point.y;
	}

	@Override
	public void onCompletion() {
		if (mTvvSplash != null) {
			mTvvSplash.release();
		}

		// If the activity is already finishing, for example because the user left during the
		// video, no next screen is opened.
		if (isFinishing()) {
			return;
		}

		// With splash_screen_required reading false this goes to the walkthrough;
		// WalkThroughActivity stores true, so later launches skip it and go to home when
		// user_logged_in is true, otherwise to login.
		if (!Prefs.getBoolean("splash_screen_required")) {
			AppRestarter.openWalkThrough(this);
		} else if (Prefs.getBoolean("user_logged_in")) {
			AppRestarter.openHome(this);
		} else {
			AppRestarter.openLogin(this);
		}

		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

}
