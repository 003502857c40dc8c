/*
 * Forwards a click on its view to onBackPressed of the held activity, the same action
 * BackClickListener takes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BackPressClickListener implements
		View.OnClickListener {
	BackPressClickListener(QuanziDetailMyselfActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onBackPressed();
	}

	final QuanziDetailMyselfActivity activity;
}
