/*
 * Opens a mail app addressed to friendDetail's email, using a mailto: URI with ACTION_SENDTO.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FriendDetailMailListener implements View.OnClickListener {

    final FriendDetailActivity activity;

    FriendDetailMailListener(FriendDetailActivity detailActivity) {
		activity = detailActivity;
	}

	public void onClick(View v) {
		// The click is skipped when friendDetail or its email is null, or when the email is empty.
		if (activity.friendDetail != null && activity.friendDetail.email != null && !activity.friendDetail.email.equals(""))
		{
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("mailto:" + activity.friendDetail.email));
			activity.startActivity(intent);
		}		
	}

}
