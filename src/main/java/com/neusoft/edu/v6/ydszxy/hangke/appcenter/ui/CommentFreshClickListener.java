package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class CommentFreshClickListener implements View.OnClickListener {
	CommentFreshClickListener(QuanziDetailMainActivity paramQuanziDetailMyselfActivity, FreshItem paramFreshItem, int paramInt) {
		this.activity = paramQuanziDetailMyselfActivity;
		this.comment = paramFreshItem;
		this.position = paramInt;
	}

	/**
	 * offset is written after commentFresh returns, so commentFresh still sees the previous offset
	 * value.
	 */
	public void onClick(View paramView) {
		this.activity.commentFresh(this.comment);
		this.activity.offset = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMainActivity activity;
}
