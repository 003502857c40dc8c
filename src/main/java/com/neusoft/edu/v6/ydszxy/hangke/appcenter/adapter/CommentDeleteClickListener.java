/*
 * Handles a click on a comment row's reply area by passing the bound Comment to openReplyPost on
 * the hosting activity. That activity is AlbumPhotoDetailActivity when the adapter's context is
 * one, and otherwise the context is cast to AlbumQuanziPhotoDetailActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.api.comment.Comment;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziPhotoDetailActivity;

final class CommentDeleteClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  private final Comment comment;

  CommentDeleteClickListener(CommentAdapter adapter, Comment comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  public final void onClick(View v)
  {
    // Any context that is neither of the two activity types makes the cast below throw
    // ClassCastException.
    if ((this.adapter.context instanceof AlbumPhotoDetailActivity))
    {
      ((AlbumPhotoDetailActivity)this.adapter.context).openReplyPost(this.comment);
      return;
    }
    ((AlbumQuanziPhotoDetailActivity)this.adapter.context).openReplyPost(this.comment);
  }
}
