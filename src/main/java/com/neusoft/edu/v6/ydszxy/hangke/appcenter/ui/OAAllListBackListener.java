/*
 * A tap on the view it is set on runs the activity's onBackPressed, as the back key does.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class OAAllListBackListener implements View.OnClickListener {
	final OAAllListActivity activity;

	OAAllListBackListener(OAAllListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
