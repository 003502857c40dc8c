/*
 * Calls openCommentPost on the activity reached through holder.adapter.context when the header's
 * comment entry is clicked. It tries AlbumPhotoDetailActivity first and otherwise casts to
 * AlbumQuanziPhotoDetailActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziPhotoDetailActivity;

final class CommentHeaderClickListener
  implements View.OnClickListener
{
  final CommentHeaderViewHolder holder;

  CommentHeaderClickListener(CommentHeaderViewHolder holder)
  {
    this.holder = holder;
  }

  public final void onClick(View v)
  {
    // The context must be one of these two activity types, or the cast below throws.
    if ((this.holder.adapter.context instanceof AlbumPhotoDetailActivity))
    {
      ((AlbumPhotoDetailActivity)this.holder.adapter.context).openCommentPost();
      return;
    }
    ((AlbumQuanziPhotoDetailActivity)this.holder.adapter.context).openCommentPost();
  }
}
