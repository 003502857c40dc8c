/*
 * My-apps tab click: calls clearContentViews and then showAppsTab, the same two-step order the
 * other bottom tabs use.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 我的应用标签
 */
final class NewHomeOptionCClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeOptionCClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.clearContentViews();
		activity.showAppsTab();
	}
}
