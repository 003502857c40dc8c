/*
 * Replies to the first comment in the feed item's comment list, then stores the item's position in
 * itemCount. The list must hold at least one entry, and that entry must be a Comment, or the call
 * throws before itemCount is set.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class MyselfReplyFirstClickListener implements
		View.OnClickListener {
	MyselfReplyFirstClickListener(QuanziDetailMyselfActivity activity,FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.replyFreshComment(this.comment, (Comment) this.comment.commentList.comments.get(0));

		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
