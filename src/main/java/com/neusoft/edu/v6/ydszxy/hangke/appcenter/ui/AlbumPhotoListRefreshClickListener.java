/*
 * Click listener whose every click calls showMenuPopup on the photo list activity, opening its
 * menu popup.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class AlbumPhotoListRefreshClickListener
  implements View.OnClickListener
{
  AlbumPhotoListRefreshClickListener(AlbumPhotoListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.showMenuPopup();
  }

  final AlbumPhotoListActivity activity;
}
