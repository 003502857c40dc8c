/*
 * Click handler for the avatar row. It asks the hosting activity to show the photo chooser and
 * passes along the settings view that receives the result.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

/**
 * 个人头像处理事件
 */
final class AvatarClickListener implements View.OnClickListener {
	final UserSettingView owner;

	AvatarClickListener(UserSettingView userSettingView) {
		owner = userSettingView;
	}

	public final void onClick(View v) {
		owner.activity.showPhotoChooser(owner);
	}
}
