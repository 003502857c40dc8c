/*
 * Back button of FriendCardDetailActivity: each click calls onBackPressed, so it behaves the same
 * as the system back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendCardDetailBackListener implements View.OnClickListener {

    final FriendCardDetailActivity activity;

    FriendCardDetailBackListener(FriendCardDetailActivity friendCardDetailActivity) {
		activity = friendCardDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
