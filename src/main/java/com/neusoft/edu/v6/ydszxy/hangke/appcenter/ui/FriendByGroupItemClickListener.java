/*
 * Opens FriendDetailActivity for the tapped friend, copying its avatar id, often flag, user id,
 * name, id number, numbers and unit name into intent extras.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.friend.FriendItem;

/**
 * 列表事件监听类
 * 
 */
final class FriendByGroupItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

    final FriendByGroupListActivity activity;

    FriendByGroupItemClickListener(FriendByGroupListActivity byGroupListActivity) {
		activity = byGroupListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty friends list makes the tap do nothing. Position indexes friends
		// directly, so the list must be in the adapter's order.
		if (activity.friends != null && activity.friends.size() > 0)
		{
			Intent intent = new Intent();
		    intent.setClass(activity.getApplicationContext(), FriendDetailActivity.class);
		    intent.putExtra("AVATAR_S_ID", ((FriendItem) activity.friends.get(position)).avatarId);
		    intent.putExtra("IS_OFTEN", ((FriendItem) activity.friends.get(position)).isOften);
		    intent.putExtra("USER_ID", ((FriendItem) activity.friends.get(position)).userId);
		    intent.putExtra("USER_NAME", ((FriendItem) activity.friends.get(position)).userName);
		    intent.putExtra("ID_NUMBER", ((FriendItem) activity.friends.get(position)).idNumber);
		    intent.putExtra("NUMBERS", ((FriendItem) activity.friends.get(position)).numbers);
		    intent.putExtra("UNIT_NAME", ((FriendItem) activity.friends.get(position)).unitName);
            // The screen is started for a result with request code 100000, so the reply reaches
            // FriendByGroupListActivity's onActivityResult under that code.
            activity.startActivityForResult(intent, 100000);
		}
	}

}
