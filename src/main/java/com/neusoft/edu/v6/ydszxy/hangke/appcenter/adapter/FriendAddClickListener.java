/*
 * Click handler for the action button on a friend search result row. It casts the adapter's
 * context to FriendAddListActivity and calls searchFriend with the user id stored for that row.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendAddListActivity;

/**
 * 搜索结果项按钮的点击事件
 */
final class FriendAddClickListener implements OnClickListener {

    private final String friendId;

    final FriendListAdapter adapter;

    FriendAddClickListener( FriendListAdapter adapter, String friendId ) {
        this.adapter = adapter;
        this.friendId = friendId;
    }

    @Override
    public void onClick( View v ) {
        ( (FriendAddListActivity) adapter.context ).searchFriend(friendId);
    }
}
