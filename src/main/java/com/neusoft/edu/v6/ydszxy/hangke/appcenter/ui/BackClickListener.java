/*
 * Sends every click on its view to the activity's onBackPressed, as if the back key had been
 * pressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BackClickListener implements
		View.OnClickListener {
	BackClickListener(QuanziDetailMyselfActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onBackPressed();
	}

	final QuanziDetailMyselfActivity activity;
}
