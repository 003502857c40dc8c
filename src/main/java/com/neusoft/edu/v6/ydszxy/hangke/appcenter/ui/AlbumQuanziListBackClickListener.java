/*
 * Click listener that makes its view a back button for the circle album list by calling that
 * activity's onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziListBackClickListener
  implements View.OnClickListener
{
  AlbumQuanziListBackClickListener(AlbumQuanziListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }

  final AlbumQuanziListActivity activity;
}
