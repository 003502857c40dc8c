/*
 * Key listener that consumes the Back key by dismissing the photo list's menu popup and returning
 * true; every other key returns false and goes on to normal handling.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class AlbumPhotoListKeyListener
  implements View.OnKeyListener
{
  AlbumPhotoListKeyListener(AlbumPhotoListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    default:
      return false;
    case KeyEvent.KEYCODE_BACK:
      this.activity.dismissMenuPopup();
      return true;
    }
  }

  final AlbumPhotoListActivity activity;
}
