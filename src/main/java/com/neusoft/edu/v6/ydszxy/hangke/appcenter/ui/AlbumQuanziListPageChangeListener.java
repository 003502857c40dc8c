package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ac;
import android.util.Log;

final class AlbumQuanziListPageChangeListener
  implements ac
{
  AlbumQuanziListPageChangeListener(AlbumQuanziListActivity paramAlbumQuanziListActivity)
  {
    this.activity = paramAlbumQuanziListActivity;
  }

  // switches to the tab of the given page
  @Override
  public final void a(int paramInt)
  {
	  Log.e("checkid", String.valueOf(paramInt));
	  AlbumQuanziListActivity.selectTab(this.activity, paramInt);
	  this.activity.currentTab = paramInt;
  }

  @Override
  public final void a(int paramInt1, float paramFloat)
  {
  }

  @Override
  public final void b(int paramInt)
  {
  }

  final AlbumQuanziListActivity activity;
}
