/*
 * Holds the avatar, name, content, time and reply-area views of one comment row so
 * BlogDetailAdapter can fill them; the adapter builds a new holder for each comment row it draws.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class CommentViewHolder {
  final BlogDetailAdapter adapter;
  ImageView avatar;
  TextView contentText;
  TextView nameText;
  RelativeLayout replyLayout;
  TextView timeText;

  public CommentViewHolder(final BlogDetailAdapter adapter, final View v) {
    this.adapter = adapter;

    this.timeText = (TextView) v.findViewById(R.id.txt_time);
    this.avatar = (ImageView) v.findViewById(R.id.img_avatar);
    this.nameText = (TextView) v.findViewById(R.id.txt_title);
    this.contentText = (TextView) v.findViewById(R.id.txt_content);
    // Shown or hidden per comment by the adapter, which also attaches the reply click handler
    // here.
    this.replyLayout = (RelativeLayout) v.findViewById(R.id.layout_reply);
  }
}
