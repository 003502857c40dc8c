/*
 * Click handler for the logout button. It calls the hosting activity's logout with the current
 * user's id and false.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 注销处理事件
 * 
 */
final class LogoutClickListener implements View.OnClickListener {
	final UserSettingView owner;

	LogoutClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		owner.activity.logout(owner.userInfo.userId, false);
	}
}
