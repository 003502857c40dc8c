package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the comment list header. Tapping the header area opens a new comment post.
 */
final class CommentHeaderViewHolder
{
  ImageView avatar;
  TextView commentCountText;
  TextView dateText;
  RelativeLayout header;
  ImageView icon;
  final CommentAdapter adapter;
  TextView nameText;

  public CommentHeaderViewHolder(CommentAdapter paramCommentAdapter, View paramView)
  {
    this.adapter = paramCommentAdapter;
    // A null view leaves all fields null and attaches no click listener.
    if (paramView != null)
    {
      this.nameText = ((TextView)paramView.findViewById(2131361836));
      this.dateText = ((TextView)paramView.findViewById(2131361931));
      this.avatar = ((ImageView)paramView.findViewById(2131361793));
      this.commentCountText = ((TextView)paramView.findViewById(2131361818));
      this.icon = ((ImageView)paramView.findViewById(2131362112));
      this.header = ((RelativeLayout)paramView.findViewById(2131361811));
      // The listener keeps this holder so it can reach the adapter's context at click time.
      this.header.setOnClickListener(new CommentHeaderClickListener(this));
      this.icon.setOnClickListener(new CommentPhotoClickListener(this));
    }
  }
}
