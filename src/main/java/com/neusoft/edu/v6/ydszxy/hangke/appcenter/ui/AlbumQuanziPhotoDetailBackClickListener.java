package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziPhotoDetailBackClickListener
  implements View.OnClickListener
{
  AlbumQuanziPhotoDetailBackClickListener(AlbumQuanziPhotoDetailActivity paramAlbumQuanziPhotoDetailActivity)
  {
    this.activity = paramAlbumQuanziPhotoDetailActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  final AlbumQuanziPhotoDetailActivity activity;
}
