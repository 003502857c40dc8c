/*
 * Listener implementing ac for the circle album list; its one-argument a selects the tab for the
 * received position and records it as currentTab, while the other two callbacks do nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ac;
import android.util.Log;

final class AlbumQuanziListPageChangeListener
  implements ac
{
  AlbumQuanziListPageChangeListener(AlbumQuanziListActivity activity)
  {
    this.activity = activity;
  }

  // switches to the tab of the given page
  @Override
  public final void a(int position)
  {
	  Log.e("checkid", String.valueOf(position));
	  AlbumQuanziListActivity.selectTab(this.activity, position);
	  this.activity.currentTab = position;
  }

  @Override
  public final void a(int position, float positionOffset)
  {
  }

  @Override
  public final void b(int state)
  {
  }

  final AlbumQuanziListActivity activity;
}
