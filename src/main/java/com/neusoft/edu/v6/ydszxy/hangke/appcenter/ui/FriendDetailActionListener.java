/*
 * Each click hands off to FriendDetailActivity.deleteFriend; all of the delete's work is done in
 * that method, none here.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * <p>
 * 事件处理类
 * </p>
 * 
 */
final class FriendDetailActionListener implements View.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailActionListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	public void onClick(View v) {
		activity.deleteFriend();
	}

}
