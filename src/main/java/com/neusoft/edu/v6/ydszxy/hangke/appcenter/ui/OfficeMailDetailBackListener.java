/*
 * Sends a click to the mail detail activity's onBackPressed, so the button acts like the system
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class OfficeMailDetailBackListener implements View.OnClickListener {
	final OfficeMailDetailActivity activity;

	OfficeMailDetailBackListener(OfficeMailDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
