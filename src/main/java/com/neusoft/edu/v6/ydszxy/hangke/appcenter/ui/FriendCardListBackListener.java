/*
 * Back button of FriendCardListActivity: each click calls onBackPressed, the same as the system
 * back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendCardListBackListener implements View.OnClickListener {

    final FriendCardListActivity activity;

    FriendCardListBackListener(FriendCardListActivity cardListActivity) {
		activity = cardListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
