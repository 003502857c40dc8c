/*
 * Click handler for the about row of the settings view; it calls showAbout on the settings view's
 * hosting activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 关于页处理事件
 *
 */
final class AboutClickListener implements View.OnClickListener {
	final UserSettingView owner;

	AboutClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		owner.activity.showAbout();
	}
}
