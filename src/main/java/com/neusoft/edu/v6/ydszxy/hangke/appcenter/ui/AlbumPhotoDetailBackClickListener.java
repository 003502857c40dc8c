package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoDetailBackClickListener
  implements View.OnClickListener
{
  AlbumPhotoDetailBackClickListener(AlbumPhotoDetailActivity paramAlbumPhotoDetailActivity)
  {
    this.activity = paramAlbumPhotoDetailActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  final AlbumPhotoDetailActivity activity;
}
