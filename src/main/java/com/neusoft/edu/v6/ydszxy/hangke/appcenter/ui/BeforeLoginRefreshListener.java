/*
 * Click handler that returns its BeforeLoginActivity to the app-center panel, then calls
 * hideUnrelatedViews on that activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BeforeLoginRefreshListener implements View.OnClickListener {
	
	final BeforeLoginActivity activity;
	
	BeforeLoginRefreshListener(BeforeLoginActivity beforeLoginActivity) {
		activity = beforeLoginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.showAppCenterPanel();
		activity.hideUnrelatedViews();
	}
	
}
