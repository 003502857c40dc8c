/*
 * Opens the dialer with friendDetail's mobile number filled in, as a new task; the user still has
 * to place the call.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendDetailDialListener implements View.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailDialListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	public void onClick(View v) {
		// The click is skipped when friendDetail or its mobile is null, or when the mobile is
		// empty.
		if (activity.friendDetail != null && activity.friendDetail.mobile != null && !activity.friendDetail.mobile.equals(""))
		{
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.friendDetail.mobile));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		activity.startActivity(intent);

		}
	}

}
