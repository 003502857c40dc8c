package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class MyselfCommentFreshClickListener implements
		View.OnClickListener {
	MyselfCommentFreshClickListener(QuanziDetailMyselfActivity paramQuanziDetailMyselfActivity,FreshItem paramFreshItem, int paramInt) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.comment = paramFreshItem;
		this.position = paramInt;
	}

	/**
	 * Here itemCount, not offset, stores the row position. It is written only after commentFresh
	 * returns.
	 */
	public void onClick(View paramView) {
		this.activity.commentFresh(this.comment);
		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
