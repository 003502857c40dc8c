/*
 * Click handler that returns its BeforeLoginActivity to the app list, then removes appDetailPanel
 * from contentLayout.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class RemoveSecondViewListener implements View.OnClickListener {
	
	final BeforeLoginActivity activity;
	
	RemoveSecondViewListener(BeforeLoginActivity beforeLoginActivity) {
		activity = beforeLoginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showAppList();
		activity.contentLayout.removeView(activity.appDetailPanel);
	}
	
}
