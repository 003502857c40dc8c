/*
 * Caches the child views of a friend request row, each looked up by id once in the constructor.
 * FriendRequestAdapter then sets the text and the avatar and attaches the two button listeners
 * through public fields. A null view leaves every field null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 请求项的缓存
 */
public final class FriendRequestViewHolder {

    public ImageView avatar;
    public TextView nameText;
    public TextView subtitle;
    public Button acceptButton;
    public Button rejectButton;

    public FriendRequestViewHolder(View view) {
        if ( view != null ) {
            avatar = (ImageView) view.findViewById(R.id.friend_avatar);
            nameText = (TextView)view.findViewById( R.id.request_name );
            subtitle = (TextView)view.findViewById( R.id.request_subtitle );
            acceptButton = (Button)view.findViewById( R.id.accept );
            rejectButton = (Button)view.findViewById( R.id.reject );
        }
    }
}
