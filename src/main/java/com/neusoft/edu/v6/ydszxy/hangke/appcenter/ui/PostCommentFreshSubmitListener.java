/*
 * Each click on the submit button calls submitComment on the comment activity. The clicked view
 * itself is not read.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class PostCommentFreshSubmitListener implements View.OnClickListener {
	final PostCommentFreshActivity activity;

	PostCommentFreshSubmitListener(PostCommentFreshActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.submitComment();
	}
}
