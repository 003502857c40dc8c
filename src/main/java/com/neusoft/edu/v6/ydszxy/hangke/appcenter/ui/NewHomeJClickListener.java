/*
 * Title button on the circle page: calls showQuanziList on the home activity to show the circle
 * list.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 圈子页标题右侧“列表”按钮：显示圈子列表
 */
final class NewHomeJClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeJClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showQuanziList();
	}
}
