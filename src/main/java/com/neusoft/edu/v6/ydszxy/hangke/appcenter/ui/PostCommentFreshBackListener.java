/*
 * Routes a click to the comment screen's onBackPressed, so the button acts like the system back
 * key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostCommentFreshBackListener implements View.OnClickListener {
	final PostCommentFreshActivity activity;

	PostCommentFreshBackListener(PostCommentFreshActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
