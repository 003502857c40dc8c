/*
 * Click listener with an empty handler; setting it on a view makes that view clickable while a
 * click changes nothing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziListEmptyClickListener
  implements View.OnClickListener
{
  AlbumQuanziListEmptyClickListener(AlbumQuanziListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // clicks are ignored
  }

  final AlbumQuanziListActivity activity;
}
