package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.PhotoInfo;

final class AlbumPhotoListItemClickListener
  implements AdapterView.OnItemClickListener
{
  AlbumPhotoListItemClickListener(AlbumPhotoListActivity paramAlbumPhotoListActivity)
  {
    this.activity = paramAlbumPhotoListActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((this.activity.photos != null) && (this.activity.photos.size() > 0))
    {
    // the album's photos, for the detail's full-screen pager (PhotoActivity)
    ((MyApplication) this.activity.getApplication()).setCachedItems(this.activity.photos);
    if ((this.activity.getUserType != null )&&  (!this.activity.getUserType.equals(""))){
    	Intent localIntent1 = new Intent();
        localIntent1.setClass(this.activity, AlbumQuanziPhotoDetailActivity.class);
        localIntent1.putExtra("resource_id", (( PhotoInfo)this.activity.photos.get(paramInt)).resourceId);
        localIntent1.putExtra("user_name", this.activity.userName);
        localIntent1.putExtra("get_user_type", this.activity.getUserType);
        localIntent1.putExtra("album_id", this.activity.albumId);
        localIntent1.putExtra("circle_id", this.activity.circleId);
        localIntent1.putExtra("index", paramInt);
        
        this.activity.startActivity(localIntent1);
     }else {
        Intent localIntent1 = new Intent();
        localIntent1.setClass(this.activity, AlbumPhotoDetailActivity.class);
        localIntent1.putExtra("resource_id", (( PhotoInfo)this.activity.photos.get(paramInt)).resourceId);
        localIntent1.putExtra("album_id", this.activity.albumId);
        localIntent1.putExtra("user_name", this.activity.userName);
        localIntent1.putExtra("index", paramInt);
        this.activity.startActivity(localIntent1);
     }
    }
  }

  final AlbumPhotoListActivity activity;
}
