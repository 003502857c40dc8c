/*
 * Click listener that turns each click into an onBackPressed call on the photo list activity
 * passed to its constructor.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoListBackClickListener
  implements View.OnClickListener
{
  AlbumPhotoListBackClickListener(AlbumPhotoListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }

  final AlbumPhotoListActivity activity;
}
