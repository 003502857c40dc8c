/*
 * Back button of FriendByGroupListActivity: each click calls onBackPressed, so it behaves the same
 * as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendByGroupBackListener implements View.OnClickListener {

    final FriendByGroupListActivity activity;
	
	FriendByGroupBackListener(FriendByGroupListActivity byGroupListActivity) {
		activity = byGroupListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
