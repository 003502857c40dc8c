package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumQuanziPhotoDetailActivity;

/**
 * Opens the album's photos full screen, from the tapped one, in the activity hosting the comment
 * list.
 */
final class CommentPhotoClickListener
  implements View.OnClickListener
{
  final CommentHeaderViewHolder holder;

  CommentPhotoClickListener(CommentHeaderViewHolder holder)
  {
    this.holder = holder;
  }

  public final void onClick(View v)
  {
    if ((this.holder.adapter.context instanceof AlbumPhotoDetailActivity))
    {
      ((AlbumPhotoDetailActivity)this.holder.adapter.context).openPhotos();
      return;
    }
    ((AlbumQuanziPhotoDetailActivity)this.holder.adapter.context).openPhotos();
  }
}
