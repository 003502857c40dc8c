/*
 * Opens FriendOftenListActivity from the group list with an explicit intent and no extras; the
 * group list stays below it on the back stack.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class FriendGroupToOftenListener implements View.OnClickListener {

    final FriendGroupListActivity activity;

    FriendGroupToOftenListener(FriendGroupListActivity groupListActivity) {
		activity = groupListActivity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, FriendOftenListActivity.class);
		activity.startActivity(intent);
	}

}
