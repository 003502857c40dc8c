package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.api.comment.FreshItem;

final class MyselfReplySecondClickListener implements
		View.OnClickListener {
	MyselfReplySecondClickListener(QuanziDetailMyselfActivity paramQuanziDetailMyselfActivity,FreshItem paramFreshItem, int paramInt) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.comment = paramFreshItem;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		// Replies to the second comment. The list must hold at least two entries, or get(1) throws
		// before itemCount is set.
		this.activity.replyFreshComment(this.comment, (Comment) this.comment.commentList.comments.get(1));

		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
