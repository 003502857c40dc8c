/*
 * Item click listener for the photo list: a tap caches the activity's whole photo list in the
 * application object and opens a detail screen for the tapped photo. A non-empty user type picks
 * the circle photo detail activity, which also gets the user type and circle id; otherwise the
 * plain photo detail activity gets the album id and user name.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.album.PhotoInfo;

final class AlbumPhotoListItemClickListener
  implements AdapterView.OnItemClickListener
{
  AlbumPhotoListItemClickListener(AlbumPhotoListActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Taps are ignored while the photo list is null or empty, so no intent is built without a
    // photo to show.
    if ((this.activity.photos != null) && (this.activity.photos.size() > 0))
    {
    // the album's photos, for the detail's full-screen pager (PhotoActivity)
    ((MyApplication) this.activity.getApplication()).setCachedItems(this.activity.photos);
    // Null and the empty string both take the plain branch; photos.get(position) assumes list rows
    // and photos share the same positions.
    if ((this.activity.getUserType != null )&&  (!this.activity.getUserType.equals(""))){
    	Intent intent = new Intent();
        intent.setClass(this.activity, AlbumQuanziPhotoDetailActivity.class);
        intent.putExtra("resource_id", (( PhotoInfo)this.activity.photos.get(position)).resourceId);
        intent.putExtra("user_name", this.activity.userName);
        intent.putExtra("get_user_type", this.activity.getUserType);
        intent.putExtra("album_id", this.activity.albumId);
        intent.putExtra("circle_id", this.activity.circleId);
        intent.putExtra("index", position);
        
        this.activity.startActivity(intent);
     }else {
        Intent intent = new Intent();
        intent.setClass(this.activity, AlbumPhotoDetailActivity.class);
        intent.putExtra("resource_id", (( PhotoInfo)this.activity.photos.get(position)).resourceId);
        intent.putExtra("album_id", this.activity.albumId);
        intent.putExtra("user_name", this.activity.userName);
        intent.putExtra("index", position);
        this.activity.startActivity(intent);
     }
    }
  }

  final AlbumPhotoListActivity activity;
}
