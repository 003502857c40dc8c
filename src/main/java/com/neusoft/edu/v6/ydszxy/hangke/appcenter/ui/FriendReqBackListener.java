/*
 * Back button of FriendReqListActivity: each click calls onBackPressed, the same as the system
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendReqBackListener implements View.OnClickListener {

    final FriendReqListActivity activity;

    FriendReqBackListener(FriendReqListActivity reqListActivity) {
		activity = reqListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
