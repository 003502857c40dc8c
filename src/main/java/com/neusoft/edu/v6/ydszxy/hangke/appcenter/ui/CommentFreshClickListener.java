/*
 * Starts a comment on one feed item through the activity's commentFresh, then writes the item's
 * list position into the activity's offset field once that call returns.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class CommentFreshClickListener implements View.OnClickListener {
	CommentFreshClickListener(QuanziDetailMainActivity activity, FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.commentFresh(this.comment);
		this.activity.offset = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMainActivity activity;
}
