/*
 * Click handler that returns its BeforeLoginActivity to the app-center panel, then removes
 * appListPanel from contentLayout.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class RemoveFirstViewListener implements View.OnClickListener {
	
	final BeforeLoginActivity activity;
	
	RemoveFirstViewListener(BeforeLoginActivity beforeLoginActivity) {
		activity = beforeLoginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showAppCenterPanel();
		activity.contentLayout.removeView(activity.appListPanel);
	}
	
}
