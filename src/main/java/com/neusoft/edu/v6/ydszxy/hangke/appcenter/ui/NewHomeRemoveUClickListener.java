/*
 * Calls showInbox and then removes messageListView from contentLayout, so the inbox list is shown
 * before the detail view is taken out.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 站内信详情的返回按钮：回到站内信列表并移除详情
 */
final class NewHomeRemoveUClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveUClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showInbox();
		activity.contentLayout.removeView(activity.messageListView);
	}
}
