/*
 * Routes a click to the post activity's onBackPressed, so it acts like the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostHuatiBackListener implements View.OnClickListener {
	final PostHuatiActivity activity;

	PostHuatiBackListener(PostHuatiActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
