/*
 * Caches the child views of a friend search result row, each found by id in the constructor.
 * FriendListAdapter then fills the text, avatar and count and binds the action button through
 * them. A null view leaves every field null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 好友搜索结果列表的缓存
 */
public final class FriendViewHolder {

    public ImageView avatar;
    public TextView nameText;
    public TextView subtitle;
    public TextView countText;
    public Button actionButton;

    public FriendViewHolder(View view) {
        if ( view != null ) {
            avatar = (ImageView) view.findViewById(R.id.icon);
            nameText = (TextView)view.findViewById( R.id.name );
            subtitle = (TextView)view.findViewById( R.id.subtitle );
            countText = (TextView)view.findViewById( R.id.friend_count );
            actionButton = (Button)view.findViewById( R.id.action_button );
        }
    }
}
