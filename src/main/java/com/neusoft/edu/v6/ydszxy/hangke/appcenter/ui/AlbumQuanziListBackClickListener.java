package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziListBackClickListener
  implements View.OnClickListener
{
  AlbumQuanziListBackClickListener(AlbumQuanziListActivity paramAlbumQuanziListActivity)
  {
    this.activity = paramAlbumQuanziListActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  final AlbumQuanziListActivity activity;
}
