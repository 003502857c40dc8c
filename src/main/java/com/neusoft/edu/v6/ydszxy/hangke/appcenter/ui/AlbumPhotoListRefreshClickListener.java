package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoListRefreshClickListener
  implements View.OnClickListener
{
  AlbumPhotoListRefreshClickListener(AlbumPhotoListActivity paramAlbumPhotoListActivity)
  {
    this.activity = paramAlbumPhotoListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.showMenuPopup();
  }

  final AlbumPhotoListActivity activity;
}
