package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziListEmptyClickListener
  implements View.OnClickListener
{
  AlbumQuanziListEmptyClickListener(AlbumQuanziListActivity paramAlbumQuanziListActivity)
  {
    this.activity = paramAlbumQuanziListActivity;
  }

  public final void onClick(View paramView)
  {
    // clicks are ignored
  }

  final AlbumQuanziListActivity activity;
}
