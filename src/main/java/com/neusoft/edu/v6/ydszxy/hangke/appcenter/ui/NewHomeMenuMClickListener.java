/*
 * Filter button in the notice list title: asks noticeListView to open its filter panel, so that
 * view must already be set.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 通知列表标题右侧“筛选”按钮：打开筛选面板
 */
final class NewHomeMenuMClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeMenuMClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.noticeListView.showFilterPanel();
	}
}
