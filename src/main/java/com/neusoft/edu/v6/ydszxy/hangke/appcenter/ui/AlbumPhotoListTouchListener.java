/*
 * Touch listener that dismisses the photo list's menu popup on every touch event and returns true,
 * consuming the event.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class AlbumPhotoListTouchListener
  implements View.OnTouchListener
{
  AlbumPhotoListTouchListener(AlbumPhotoListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    this.activity.dismissMenuPopup();
    return true;
  }

  final AlbumPhotoListActivity activity;
}
