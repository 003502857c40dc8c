/*
 * Opens the dialer with the card's mobile number filled in, as a new task; ACTION_DIAL does not
 * place the call itself.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 电话事件处理类
 * 
 */
final class FriendCardDetailDialListener implements View.OnClickListener {

    final FriendCardDetailActivity activity;

    FriendCardDetailDialListener(FriendCardDetailActivity friendCardDetailActivity) {
		activity = friendCardDetailActivity;
	}

	public void onClick(View v) {
		// A null card, a null mobile or an empty mobile string skips the click, so a bare "tel:"
		// URI is never started.
		if (activity.card != null && activity.card.mobile != null && !activity.card.mobile.equals(""))
		{
			Intent intent = new Intent(Intent.ACTION_DIAL,
    				Uri.parse("tel:" + activity.card.mobile));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		activity.startActivity(intent);
		}
	}

}
