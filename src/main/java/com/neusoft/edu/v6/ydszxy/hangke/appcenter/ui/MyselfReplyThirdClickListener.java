/*
 * Replies to the third comment of the bound feed item and then records the position in itemCount.
 * The comment list needs at least three entries, or get(2) throws before itemCount is written.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class MyselfReplyThirdClickListener implements
		View.OnClickListener {
	MyselfReplyThirdClickListener(QuanziDetailMyselfActivity activity,FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.replyFreshComment(this.comment, (Comment) this.comment.commentList.comments.get(2));

		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
