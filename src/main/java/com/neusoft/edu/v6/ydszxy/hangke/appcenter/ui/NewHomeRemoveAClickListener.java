/*
 * Calls showAppsTab only; unlike the notice and inbox back buttons, it takes no view out of
 * contentLayout.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 应用列表、地图和学校简介的返回按钮：回到我的应用
 */
final class NewHomeRemoveAClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveAClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppsTab();
	}
}
