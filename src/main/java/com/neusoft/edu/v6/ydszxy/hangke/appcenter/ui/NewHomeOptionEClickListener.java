/*
 * Settings tab click: calls clearContentViews, then showSettings, the same screen the
 * change-password back button returns to.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 设置标签
 */
final class NewHomeOptionEClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeOptionEClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.clearContentViews();
		activity.showSettings();
	}
}
