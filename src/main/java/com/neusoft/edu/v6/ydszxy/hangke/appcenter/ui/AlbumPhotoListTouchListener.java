package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.MotionEvent;
import android.view.View;

final class AlbumPhotoListTouchListener
  implements View.OnTouchListener
{
  AlbumPhotoListTouchListener(AlbumPhotoListActivity paramAlbumPhotoListActivity)
  {
    this.activity = paramAlbumPhotoListActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.dismissMenuPopup();
    return true;
  }

  final AlbumPhotoListActivity activity;
}
