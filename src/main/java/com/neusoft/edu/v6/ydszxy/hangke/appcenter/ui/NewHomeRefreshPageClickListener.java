/*
 * Message center tab click: calls clearContentViews, then showHome, which the message list back
 * button also calls.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 消息中心标签：回到首页
 */
final class NewHomeRefreshPageClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRefreshPageClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.clearContentViews();
		activity.showHome();
	}
}
