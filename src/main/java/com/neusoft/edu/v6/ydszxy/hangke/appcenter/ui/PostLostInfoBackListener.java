/*
 * Routes a click to the lost-item activity's onBackPressed, so it acts like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostLostInfoBackListener implements View.OnClickListener {
	final PostLostInfoActivity activity;

	PostLostInfoBackListener(PostLostInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
