/*
 * Calls showAppsTab and then removes inboxListView from contentLayout, the same order the notice
 * list back button uses for its own view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 站内信列表的返回按钮：回到我的应用并移除列表
 */
final class NewHomeRemoveTClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveTClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppsTab();
		activity.contentLayout.removeView(activity.inboxListView);
	}
}
