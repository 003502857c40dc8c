package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 学校简介的返回按钮：回到我的应用
 */
final class NewHomeEnterEditDClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeEnterEditDClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppsTab();
	}
}
