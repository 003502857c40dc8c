/*
 * Back button of the notice list: shows the apps tab first, then removes noticeListView from
 * contentLayout so it no longer sits in the content area.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 通知列表的返回按钮：回到我的应用并移除通知列表
 */
final class NewHomeMenuRemoveMClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeMenuRemoveMClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppsTab();
		activity.contentLayout.removeView(activity.noticeListView);
	}
}
