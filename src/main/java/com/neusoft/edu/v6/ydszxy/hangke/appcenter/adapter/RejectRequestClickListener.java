/*
 * Click handler for the reject button on a friend request row. It casts the adapter's context to
 * FriendReqListActivity and calls ignoreFriendRequest with only the request's resourceId, without
 * the sender id that accept uses.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.friend.FriendMessage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendReqListActivity;

/**
 * 拒绝请求项点击事件
 */
final class RejectRequestClickListener implements OnClickListener {

    final FriendRequestAdapter adapter;
    private final FriendMessage request;

    RejectRequestClickListener( FriendRequestAdapter adapter, FriendMessage request ) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick( View v ) {
        ( (FriendReqListActivity) adapter.context ).ignoreFriendRequest(this.request.resourceId);
    }
}
