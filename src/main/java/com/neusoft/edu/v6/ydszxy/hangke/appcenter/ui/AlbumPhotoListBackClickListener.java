package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoListBackClickListener
  implements View.OnClickListener
{
  AlbumPhotoListBackClickListener(AlbumPhotoListActivity paramAlbumPhotoListActivity)
  {
    this.activity = paramAlbumPhotoListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  final AlbumPhotoListActivity activity;
}
