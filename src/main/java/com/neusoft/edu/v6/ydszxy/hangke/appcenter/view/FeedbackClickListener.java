package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 消息面板处理事件
 *
 */
final class FeedbackClickListener implements View.OnClickListener {
	final UserSettingView owner;

	FeedbackClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		// Opens the change-password page through the hosting activity.
		owner.activity.showChangePassword();
	}
}
