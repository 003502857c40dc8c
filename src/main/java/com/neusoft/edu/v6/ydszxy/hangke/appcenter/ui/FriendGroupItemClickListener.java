/*
 * Opens FriendByGroupListActivity for the tapped group, passing its id in the group_id extra.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.friend.GroupInfo;

/**
 * 列表事件监听类
 * 
 */
final class FriendGroupItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

    final FriendGroupListActivity activity;

    FriendGroupItemClickListener(FriendGroupListActivity groupListActivity) {
		activity = groupListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty friends list is ignored. Position indexes the list directly, and its
		// items are GroupInfo.
		if (activity.friends != null && activity.friends.size() > 0)
		{
			Intent intent = new Intent();
            intent.setClass(activity, FriendByGroupListActivity.class);
            // Group id "0" is sent as "ALL_FRIENDS" instead, so the next screen receives that key.
            // For example, groupId "7" goes through as "7".
            if(((GroupInfo) activity.friends.get(position)).groupId.equals("0"))
            {
            	intent.putExtra("group_id", "ALL_FRIENDS");
            }else
            {
            	intent.putExtra("group_id", ((GroupInfo) activity.friends.get(position)).groupId);
            }
            
            activity.startActivity(intent);
		}
	}

}
