package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.AlbumInfo;

final class AlbumQuanziPageItemClickListener
  implements AdapterView.OnItemClickListener
{
  AlbumQuanziPageItemClickListener(AlbumQuanziListPageView paramAlbumQuanziPageView)
  {
    this.pageView = paramAlbumQuanziPageView;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
	  if(this.pageView.items != null && this.pageView.items.size() > 0){
      Intent localIntent = new Intent();
      localIntent.setClass(this.pageView.activity, AlbumPhotoListActivity.class);
      localIntent.putExtra("album_name", (( AlbumInfo)this.pageView.items.get(paramInt)).name);
      localIntent.putExtra("album_id", (( AlbumInfo)this.pageView.items.get(paramInt)).resourceId);
      localIntent.putExtra("user_name", (( AlbumInfo)this.pageView.items.get(paramInt)).creatorName);
      localIntent.putExtra("user_avater", (( AlbumInfo)this.pageView.items.get(paramInt)).cover);
      if (this.pageView.showMine){
      	localIntent.putExtra("tab_type", "my");
      }else localIntent.putExtra("tab_type", "all");
      localIntent.putExtra("tab_type", "all");
      localIntent.putExtra("get_user_type", pageView.activity.getUserType);
      localIntent.putExtra("circle_id", pageView.activity.circleId);
      localIntent.putExtra("creator_id", (( AlbumInfo)this.pageView.items.get(paramInt)).creatorId);
      this.pageView.activity.startActivity(localIntent);
	  }
  }
  final AlbumQuanziListPageView pageView;
}
