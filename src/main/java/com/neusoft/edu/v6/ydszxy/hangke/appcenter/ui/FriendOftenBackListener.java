/*
 * Back button of FriendOftenListActivity: each click calls onBackPressed, the same as the system
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendOftenBackListener implements View.OnClickListener {

    final FriendOftenListActivity activity;

    FriendOftenBackListener(FriendOftenListActivity oftenListActivity) {
		activity = oftenListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
