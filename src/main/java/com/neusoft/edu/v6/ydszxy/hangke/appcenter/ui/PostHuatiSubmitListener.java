/*
 * A click calls submitBlog on the post activity. The clicked view is ignored.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostHuatiSubmitListener implements View.OnClickListener {
	final PostHuatiActivity activity;

	PostHuatiSubmitListener(PostHuatiActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.submitBlog();
	}
}
