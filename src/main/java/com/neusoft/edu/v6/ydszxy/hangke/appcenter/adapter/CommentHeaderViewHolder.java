/*
 * Looks up the header row's views for CommentAdapter and wires two clicks: the comment entry
 * layout goes to CommentHeaderClickListener, and the header photo goes to
 * CommentPhotoClickListener.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class CommentHeaderViewHolder
{
  ImageView avatar;
  TextView commentCountText;
  TextView dateText;
  RelativeLayout header;
  ImageView icon;
  final CommentAdapter adapter;
  TextView nameText;

  public CommentHeaderViewHolder(CommentAdapter adapter, View v)
  {
    this.adapter = adapter;
    // A null view leaves every view field null and attaches no listeners.
    if (v != null)
    {
      this.nameText = ((TextView)v.findViewById(R.id.row_title));
      this.dateText = ((TextView)v.findViewById(R.id.row_time));
      this.avatar = ((ImageView)v.findViewById(R.id.row_image));
      this.commentCountText = ((TextView)v.findViewById(R.id.comment_count_text));
      this.icon = ((ImageView)v.findViewById(R.id.comment_header_photo));
      this.header = ((RelativeLayout)v.findViewById(R.id.comment_entry_layout));
      // comment_entry_layout and comment_header_photo must exist in the inflated layout, or these
      // listener calls hit a null reference.
      this.header.setOnClickListener(new CommentHeaderClickListener(this));
      this.icon.setOnClickListener(new CommentPhotoClickListener(this));
    }
  }
}
