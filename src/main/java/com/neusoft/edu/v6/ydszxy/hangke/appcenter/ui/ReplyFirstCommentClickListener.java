/*
 * Replies to the first comment of the bound feed item, then writes the item's position into the
 * activity's offset. The comment list must have at least one entry, or get(0) throws before offset
 * changes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class ReplyFirstCommentClickListener implements
		View.OnClickListener {
	ReplyFirstCommentClickListener(QuanziDetailMainActivity activity, FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.replyFreshComment(this.comment, (Comment) this.comment.commentList.comments.get(0));

		this.activity.offset = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMainActivity activity;
}
