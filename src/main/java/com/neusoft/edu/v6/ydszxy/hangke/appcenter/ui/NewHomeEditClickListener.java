/*
 * Back button of the change-password page: shows settings first, then removes changePasswordView
 * from contentLayout.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * 修改密码的返回按钮：回到设置并移除修改密码页
 */
final class NewHomeEditClickListener implements View.OnClickListener {

	final NewHomeActivity activity;

	NewHomeEditClickListener(NewHomeActivity newHomeActivity) {
		activity = newHomeActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.showSettings();
		activity.contentLayout.removeView(activity.changePasswordView);
	}
}
