/*
 * Calls showAppGrid and then removes localAppListView from contentLayout, the same
 * show-then-remove order the inbox back buttons use.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 本地应用列表的返回按钮：回到应用网格并移除列表
 */
final class NewHomeRemoveXClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveXClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppGrid();
		activity.contentLayout.removeView(activity.localAppListView);
	}
}
