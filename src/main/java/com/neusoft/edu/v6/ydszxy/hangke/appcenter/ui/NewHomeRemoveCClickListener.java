/*
 * Calls showHome without clearContentViews or removing any view, unlike the message center tab,
 * which also leads home.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 消息列表的返回按钮：回到首页
 */
final class NewHomeRemoveCClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeRemoveCClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showHome();
	}
}
