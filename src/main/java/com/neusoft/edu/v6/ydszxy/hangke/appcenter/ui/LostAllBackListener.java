/*
 * Back button of LostAllListActivity: each click calls onBackPressed, the same as the system back
 * key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class LostAllBackListener implements View.OnClickListener {

    final LostAllListActivity activity;

    LostAllBackListener(LostAllListActivity listActivity) {
		activity = listActivity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}

}
