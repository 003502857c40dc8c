/*
 * Click handler that has its BeforeLoginActivity show the login panel through the static helper,
 * then calls hideUnrelatedViews on it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BeforeLoginOption3Listener implements View.OnClickListener {
	
	final BeforeLoginActivity activity;
	
	BeforeLoginOption3Listener(BeforeLoginActivity beforeLoginActivity) {
		activity = beforeLoginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		BeforeLoginActivity.showLoginPanel(activity);
		activity.hideUnrelatedViews();
	}
	
}
