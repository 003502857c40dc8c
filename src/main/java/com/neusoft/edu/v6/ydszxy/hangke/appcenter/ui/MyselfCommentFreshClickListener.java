/*
 * Starts a comment on one feed item through commentFresh, then stores the item's list position in
 * the activity's itemCount field, in that order, each time the view is clicked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;

final class MyselfCommentFreshClickListener implements
		View.OnClickListener {
	MyselfCommentFreshClickListener(QuanziDetailMyselfActivity activity,FreshItem comment, int position) {
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	public void onClick(View view) {
		this.activity.commentFresh(this.comment);
		this.activity.itemCount = position;
	}

	private final FreshItem comment;
	private final int position;
	final QuanziDetailMyselfActivity activity;
}
