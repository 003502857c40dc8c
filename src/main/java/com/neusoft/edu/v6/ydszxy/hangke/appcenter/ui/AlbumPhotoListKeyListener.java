package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;

final class AlbumPhotoListKeyListener
  implements View.OnKeyListener
{
  AlbumPhotoListKeyListener(AlbumPhotoListActivity paramAlbumPhotoListActivity)
  {
    this.activity = paramAlbumPhotoListActivity;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    switch (paramInt)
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
