/*
 * Opens FriendCardDetailActivity for the tapped card, passing its userName as friend_name and its
 * userId as friend_id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.friend.FriendInfo;

/**
 * <p>
 * 列表事件处理类
 * </p>
 * 
 */
final class FriendCardListItemClickListener implements
		AdapterView.OnItemClickListener {

    final FriendCardListActivity activity;

    FriendCardListItemClickListener(FriendCardListActivity cardListActivity) {
		activity = cardListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null or empty cards list is ignored. Position indexes cards directly, so it must match
		// the adapter's order. The start is a plain startActivity and asks for no result.
		if (activity.cards != null && activity.cards.size() > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, FriendCardDetailActivity.class);
			intent.putExtra("friend_name", ((FriendInfo) activity.cards.get(position)).userName);
			intent.putExtra("friend_id", ((FriendInfo) activity.cards.get(position)).userId);
			activity.startActivity(intent);
		}

	}

}
