/*
 * Click handler for the welcome row. It starts WelcomeActivity with a source extra set to
 * SettingView.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.WelcomeActivity;

/**
 * 欢迎界面处理事件
 */
final class WelcomeClickListener implements View.OnClickListener {
	final UserSettingView owner;

	WelcomeClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		// 跳转到欢迎界面
		Intent welcome = new Intent();
		// The intent is built from the application context, but the activity starts it, so it
		// needs no new-task flag.
		welcome.setClass(owner.activity.getApplicationContext(), WelcomeActivity.class);
		welcome.putExtra("source", "SettingView");
		owner.activity.startActivity(welcome);
	}
}
