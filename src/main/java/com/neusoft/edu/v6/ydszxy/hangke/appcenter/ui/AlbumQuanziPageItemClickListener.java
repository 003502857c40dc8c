/*
 * Row click listener for a circle album page: a tap opens AlbumPhotoListActivity with that album's
 * name, id, creator name, cover and creator id, plus the activity's user type and circle id and
 * the page's tab key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.AlbumInfo;

final class AlbumQuanziPageItemClickListener
  implements AdapterView.OnItemClickListener
{
  AlbumQuanziPageItemClickListener(AlbumQuanziListPageView pageView)
  {
    this.pageView = pageView;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
	  // Taps on an empty or null list are ignored; otherwise position is used directly as the
	  // index into items.
	  if(this.pageView.items != null && this.pageView.items.size() > 0){
      Intent intent = new Intent();
      intent.setClass(this.pageView.activity, AlbumPhotoListActivity.class);
      intent.putExtra("album_name", (( AlbumInfo)this.pageView.items.get(position)).name);
      intent.putExtra("album_id", (( AlbumInfo)this.pageView.items.get(position)).resourceId);
      intent.putExtra("user_name", (( AlbumInfo)this.pageView.items.get(position)).creatorName);
      intent.putExtra("user_avater", (( AlbumInfo)this.pageView.items.get(position)).cover);
      // tab_type is my on the page built with tabType 1 and all otherwise, matching the keys used
      // when loading.
      if (this.pageView.showMine){
      	intent.putExtra("tab_type", "my");
      }else intent.putExtra("tab_type", "all");
      intent.putExtra("get_user_type", pageView.activity.getUserType);
      intent.putExtra("circle_id", pageView.activity.circleId);
      intent.putExtra("creator_id", (( AlbumInfo)this.pageView.items.get(position)).creatorId);
      this.pageView.activity.startActivity(intent);
	  }
  }
  final AlbumQuanziListPageView pageView;
}
