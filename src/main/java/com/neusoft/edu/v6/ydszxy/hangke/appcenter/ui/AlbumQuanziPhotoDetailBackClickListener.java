/*
 * Click listener that calls onBackPressed on the circle photo detail activity each time its view
 * is clicked.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumQuanziPhotoDetailBackClickListener
  implements View.OnClickListener
{
  AlbumQuanziPhotoDetailBackClickListener(AlbumQuanziPhotoDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }

  final AlbumQuanziPhotoDetailActivity activity;
}
