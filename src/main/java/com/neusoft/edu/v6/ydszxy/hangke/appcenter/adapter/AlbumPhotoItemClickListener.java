/*
 * Routes clicks the same way as AlbumPhotoClickListener, but as an AdapterView item listener. A
 * tap on any cell opens AlbumPhotoListActivity for the whole feed item, and the position, id and
 * clicked view are ignored. The same two tests pick the intent: whether the current user owns the
 * item, and whether the item has a circleId. The owner gets "my"; other users get "friends"
 * without a circle or "all" with one.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

final class AlbumPhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  AlbumPhotoItemClickListener(StreamAdapter adapter, FreshItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if ("uploadPicture".equals(this.item.freshType))
    {
      // The owner test compares the homeActivity user's uuid with the item's userId, so that uuid
      // must be non-null.
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        // Owner without a circle: the name comes from the current user's userFullname, and no
        // circle extras are sent.
        if ((this.item.circleId == null) || (this.item.circleId.equals("")))
        {
          Intent intent = new Intent();
          intent.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          intent.putExtra("user_name", this.adapter.homeActivity.getUserInfo().userFullname);
          intent.putExtra("user_avater", this.item.albumPhotoPersonal1);
          intent.putExtra("tab_type", "my");
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.homeActivity.startActivity(intent);
          return;
        }
        // Owner with a circle: the name comes from the item, and circle_id and get_user_type are
        // added.
        Intent intent = new Intent();
        intent.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
        intent.putExtra("album_name", this.item.title);
        intent.putExtra("album_id", this.item.appId);
        intent.putExtra("user_name", this.item.userName);
        intent.putExtra("user_avater", this.item.albumPhotoPersonal1);
        intent.putExtra("tab_type", "my");
        intent.putExtra("get_user_type", this.item.circleType);
        intent.putExtra("circle_id", this.item.circleId);
        intent.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(intent);
        return;
      }
      // Another user without a circle opens on the "friends" tab.
      if ((this.item.circleId == null) || (this.item.circleId.equals("")))
      {
        Intent intent = new Intent();
        intent.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
        intent.putExtra("album_name", this.item.title);
        intent.putExtra("album_id", this.item.appId);
        intent.putExtra("user_name", this.item.userName);
        intent.putExtra("user_avater", this.item.albumPhotoPersonal1);
        intent.putExtra("tab_type", "friends");
        intent.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(intent);
        return;
      }
      // Another user in a circle opens on the "all" tab with the circle extras.
      Intent intent = new Intent();
      intent.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
      intent.putExtra("album_name", this.item.title);
      intent.putExtra("album_id", this.item.appId);
      intent.putExtra("user_name", this.item.userName);
      intent.putExtra("user_avater", this.item.albumPhotoPersonal1);
      intent.putExtra("tab_type", "all");
      intent.putExtra("get_user_type", this.item.circleType);
      intent.putExtra("circle_id", this.item.circleId);
      intent.putExtra("creator_id", this.item.userId);
      this.adapter.homeActivity.startActivity(intent);
    }
  }
}
