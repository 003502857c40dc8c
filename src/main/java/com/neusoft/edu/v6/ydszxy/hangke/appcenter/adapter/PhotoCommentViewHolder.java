/*
 * Binds the five views of one comment row for CommentAdapter, which fills them in getView: time,
 * avatar, name, content, and the reply area that the adapter shows or hides for each comment.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class PhotoCommentViewHolder
{
  ImageView avatar;
  TextView contentText;
  RelativeLayout deleteLayout;
  final CommentAdapter adapter;
  TextView nameText;
  TextView timeText;

  public PhotoCommentViewHolder(CommentAdapter adapter, View v)
  {
    this.adapter = adapter;
    // v must be non-null, because the lookups start without a check.
    this.timeText = ((TextView)v.findViewById(R.id.row_time));
    this.avatar = ((ImageView)v.findViewById(R.id.row_image));
    this.nameText = ((TextView)v.findViewById(R.id.row_title));
    this.contentText = ((TextView)v.findViewById(R.id.row_content));
    this.deleteLayout = ((RelativeLayout)v.findViewById(R.id.comment_reply_layout));
  }
}
