/*
 * Shows guide pages in a ViewPager inflated from ui_welcome, passing the activity to both
 * WelcomePagerAdapter and WelcomePageChangeListener. finishGuide stores the "startApp" flag in
 * default shared preferences, then opens BeforeLoginActivity and finishes this activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public class WelcomeActivity extends BaseActivity {

	String source="";
	private SharedPreferences prefs;
	private ViewPager viewPager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		source = this.getIntent().getStringExtra("source");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		ViewGroup main = (ViewGroup) this.getLayoutInflater().inflate(
				R.layout.ui_welcome, null);
		viewPager = (ViewPager) main.findViewById(R.id.guideViewPager);
		viewPager.a(new WelcomePagerAdapter(this));
		viewPager.a(new WelcomePageChangeListener(this));
		// The content view is set only after the pager has its adapter and listener.
		setContentView(main);
	}
	
	/**
	 * 完成引导
	 */
	public final void finishGuide() {
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("startApp", true);
		// apply writes the flag asynchronously, so the activity can move on without waiting for
		// the disk write.
		editor.apply();
		
		Intent intent = new Intent().setClass(this, BeforeLoginActivity.class);
		// Clear-top and single-top flags reuse an existing BeforeLoginActivity and drop any
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
		this.finish();
	}

}
