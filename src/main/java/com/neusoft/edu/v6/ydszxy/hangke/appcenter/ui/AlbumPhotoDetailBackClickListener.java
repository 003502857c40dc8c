/*
 * Click listener that handles each click by calling onBackPressed on the photo detail activity it
 * was built with.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoDetailBackClickListener
  implements View.OnClickListener
{
  AlbumPhotoDetailBackClickListener(AlbumPhotoDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }

  final AlbumPhotoDetailActivity activity;
}
