/*
 * Caches the views of one message_item row: content and time text, plus an avatar for the current
 * user and one for others. It also keeps that row's HTML image getter, which starts null until
 * MessageAdapter first needs it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class MessageHolder {
    final MessageAdapter owner;

    public TextView contentText;

    public TextView timeText;

    public ImageView myAvatar;

    public ImageView otherAvatar;

    public Html.ImageGetter imageGetter;

    public MessageHolder(final MessageAdapter owner, final View view) {
        this.owner = owner;
        this.otherAvatar = (ImageView) view.findViewById(R.id.avatar_image);
        this.myAvatar = (ImageView) view.findViewById(R.id.my_avatar);
        this.contentText = (TextView) view.findViewById(R.id.content_text);
        this.timeText = (TextView) view.findViewById(R.id.time_text);
        this.imageGetter = null;
    }
}
