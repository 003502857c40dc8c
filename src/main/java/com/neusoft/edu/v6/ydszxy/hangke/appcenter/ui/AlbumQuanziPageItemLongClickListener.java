/*
 * Long-press listener for album rows that only shows a long toast with a fixed message and returns
 * true, so the press counts as handled and no item click follows.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AlbumQuanziPageItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  AlbumQuanziPageItemLongClickListener(AlbumQuanziListPageView pageView)
  {
    this.pageView = pageView;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
	  Toast.makeText(this.pageView.activity, "want to delete this item", Toast.LENGTH_LONG).show();
    return true;
  }
  final AlbumQuanziListPageView pageView;
}
