/*
 * Click handler for the photo chooser's camera button. It delegates to the settings view's
 * openCamera, which dismisses the popup and starts the system camera.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final PhotoChooserView parentView;

	final UserSettingView owner;

	CameraClickListener(PhotoChooserView parent, UserSettingView parent2) {
		parentView = parent;
		owner = parent2; 
	}

	public final void onClick(View v) {
		// 调用系统相机
		owner.openCamera();
	}
}
