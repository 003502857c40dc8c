/*
 * Holds the views of one album row, looked up once in AlbumListAdapter.getView and stored as that
 * row's tag, together with the adapter that created it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumListViewHolder
{
  ImageView avatar;
  TextView countText;
  final AlbumListAdapter adapter;
  ImageView privacyIcon;
  TextView privacyText;
  TextView titleText;

  AlbumListViewHolder(AlbumListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
