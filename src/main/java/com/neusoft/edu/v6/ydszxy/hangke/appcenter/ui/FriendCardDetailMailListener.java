/*
 * Opens a mail app addressed to the card's email, using a mailto: URI with ACTION_SENDTO.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 邮件事件处理类
 * 
 */
final class FriendCardDetailMailListener implements View.OnClickListener {

    final FriendCardDetailActivity activity;

    FriendCardDetailMailListener(FriendCardDetailActivity friendCardDetailActivity) {
		activity = friendCardDetailActivity;
	}

	public void onClick(View v) {
		// A null card, a null email or an empty email string skips the click, so a bare "mailto:"
		// URI is never started.
		if (activity.card != null && activity.card.email != null && !activity.card.email.equals(""))
		{
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.card.email));
    		activity.startActivity(intent);
		}
	}

}
