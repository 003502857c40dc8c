/*
 * Flips the friend's often flag: "1" is sent as "0" and "0" is sent as "1", through
 * submitFriendAction with the friend's userId.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class FriendDetailToggleListener implements View.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailToggleListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onClick(View view) {
		// A null isOften, or any value other than "0" or "1", makes the click do nothing.
		if(activity.friend.isOften != null && activity.friend.isOften.equals("1"))
		{
			activity.submitFriendAction(activity.friend.userId, "0");
		}else if (activity.friend.isOften != null && activity.friend.isOften.equals("0"))
		{
			activity.submitFriendAction(activity.friend.userId, "1");
		}
	}

}
