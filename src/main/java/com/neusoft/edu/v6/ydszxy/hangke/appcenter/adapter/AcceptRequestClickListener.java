/*
 * Click handler that FriendRequestAdapter creates for each request row. On click it casts the
 * adapter's context to FriendReqListActivity and asks it to accept the request, passing the
 * request's resourceId and sendUid; the context must be that activity or the cast throws.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.friend.FriendMessage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendReqListActivity;

/**
 * 接受请求点击事件
 */
final class AcceptRequestClickListener implements OnClickListener {

    final FriendRequestAdapter adapter;
    private final FriendMessage request;

    AcceptRequestClickListener( FriendRequestAdapter adapter, FriendMessage request ) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick( View v ) {
        ( (FriendReqListActivity) adapter.context ).acceptFriendRequest(this.request.resourceId, this.request.sendUid);
    }
}
