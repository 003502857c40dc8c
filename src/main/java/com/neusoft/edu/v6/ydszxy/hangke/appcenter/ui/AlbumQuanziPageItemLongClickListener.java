package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AlbumQuanziPageItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  AlbumQuanziPageItemLongClickListener(AlbumQuanziListPageView paramAlbumQuanziPageView)
  {
    this.pageView = paramAlbumQuanziPageView;
  }

  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	  Toast.makeText(this.pageView.activity, "want to delete this item", Toast.LENGTH_LONG).show();
    return true;
  }
  final AlbumQuanziListPageView pageView;
}
