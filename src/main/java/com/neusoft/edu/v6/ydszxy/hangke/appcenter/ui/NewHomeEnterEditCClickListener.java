package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 校园交通的返回按钮：回到我的应用
 */
final class NewHomeEnterEditCClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeEnterEditCClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showAppsTab();
	}
}
