/*
 * Click handler for the home row; it calls openMyQuanzi on the settings view's hosting activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 个人首页处理事件
 */
final class HomeClickListener implements View.OnClickListener {
	final UserSettingView owner;

	HomeClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		owner.activity.openMyQuanzi();
	}
}
