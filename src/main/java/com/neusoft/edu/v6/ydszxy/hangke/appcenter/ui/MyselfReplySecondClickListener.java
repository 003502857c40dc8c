/*
 * Replies to the second comment in the feed item's comment list, then stores the position in
 * itemCount. At least two entries must exist, or get(1) throws and itemCount stays unchanged.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class MyselfReplySecondClickListener implements
		View.OnClickListener {
	MyselfReplySecondClickListener(QuanziDetailMyselfActivity activity,FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.replyFreshComment(this.comment, (Comment) this.comment.commentList.comments.get(1));

		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
