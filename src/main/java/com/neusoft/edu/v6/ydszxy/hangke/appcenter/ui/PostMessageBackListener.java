/*
 * Routes a click to the message activity's onBackPressed, so the button acts like the system back
 * key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostMessageBackListener implements android.view.View.OnClickListener {
	final PostMessageActivity activity;

	PostMessageBackListener(PostMessageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
