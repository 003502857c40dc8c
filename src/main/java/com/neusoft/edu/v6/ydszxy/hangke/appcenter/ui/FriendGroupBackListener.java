/*
 * Back button of FriendGroupListActivity: each click calls onBackPressed, the same as the system
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendGroupBackListener implements View.OnClickListener {

    final FriendGroupListActivity activity;

    FriendGroupBackListener(FriendGroupListActivity groupListActivity) {
		activity = groupListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
