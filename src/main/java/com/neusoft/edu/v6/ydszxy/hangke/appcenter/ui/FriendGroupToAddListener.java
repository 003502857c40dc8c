/*
 * Opens FriendAddListActivity from the group list with an explicit intent and no extras; the group
 * list stays below it on the back stack.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

/**
 * <p>
 * 事件处理类
 * </p>
 * 
 */
final class FriendGroupToAddListener implements View.OnClickListener {

    final FriendGroupListActivity activity;

    FriendGroupToAddListener(FriendGroupListActivity groupListActivity) {
		activity = groupListActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FriendAddListActivity.class);
		activity.startActivity(intent);
	}


}
