/*
 * Back button of FriendDetailActivity: each click calls onBackPressed, the same as the system back
 * key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendDetailBackListener implements View.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailBackListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
