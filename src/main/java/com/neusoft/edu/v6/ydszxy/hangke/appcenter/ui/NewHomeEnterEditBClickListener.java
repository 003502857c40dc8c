/*
 * Back button of the app detail view: calls showAppList and takes no view out of contentLayout
 * itself.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 应用详情的返回按钮：回到应用列表
 */
final class NewHomeEnterEditBClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeEnterEditBClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppList();
	}
}
