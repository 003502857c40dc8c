/*
 * Click handler for the update row. With a network connection it starts a VersionCheckTask with
 * the activity, the installed version name and true, then shows a progress dialog. Without a
 * connection it shows a network error dialog instead.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.update.VersionCheckTask;

/**
 * 更新处理事件
 *
 */
final class UpdateClickListener implements View.OnClickListener {
	final UserSettingView owner;

	UpdateClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		if (owner.activity.isNetworkAvailable(owner.activity)) {
			new VersionCheckTask().execute(owner.activity, owner.packageInfo.versionName, true);
			owner.activity.showProgressDialog();
		} 
		else {
			owner.activity.showNetworkErrorDialog();
		}
	}
}
