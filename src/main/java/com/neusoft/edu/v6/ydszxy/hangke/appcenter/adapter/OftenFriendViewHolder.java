/*
 * Caches the avatar, the favorite icon and the two text views of a frequent-friend row, each found
 * by id once in the constructor. A null view leaves every field null. The favorite icon is the
 * view with id iv_icon.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 常用好友的缓存
 */
public final class OftenFriendViewHolder {

    public ImageView avatar;
    public ImageView checkIcon;
    public TextView nameText;
    public TextView subtitle;

    public OftenFriendViewHolder(View view) {
        if ( view != null ) {
            avatar = (ImageView) view.findViewById(R.id.icon);
            nameText = (TextView)view.findViewById( R.id.name );
            subtitle = (TextView)view.findViewById( R.id.subtitle );
            checkIcon = (ImageView)view.findViewById( R.id.iv_icon );
        }
    }
}
