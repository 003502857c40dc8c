/*
 * Opens LostMyListActivity from LostAllListActivity with an explicit intent and no extras; the
 * current screen stays on the back stack.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class LostAllToMyListener implements View.OnClickListener {

    final LostAllListActivity activity;

    LostAllToMyListener(LostAllListActivity listActivity) {
		activity = listActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, LostMyListActivity.class);
		activity.startActivity(intent);
	}

}
