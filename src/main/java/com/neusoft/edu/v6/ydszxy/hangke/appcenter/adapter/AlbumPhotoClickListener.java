/*
 * Opens AlbumPhotoListActivity when a feed item of type "uploadPicture" is clicked, and does
 * nothing for any other type. Two tests choose among four intents: whether the item's userId
 * equals the uuid of the user from the StreamAdapter's homeActivity, and whether the item has a
 * circleId. The owner gets tab_type "my". Other users get "friends" when there is no circle and
 * "all" when there is one. The circle variants also carry circle_id and get_user_type.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

final class AlbumPhotoClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  AlbumPhotoClickListener(StreamAdapter adapter, FreshItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v)
  {
    // Calling equals on the constant means a null freshType skips the click instead of throwing.
    if ("uploadPicture".equals(this.item.freshType))
    {
      // Owner test: the current user's uuid must be non-null for this comparison.
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        if ((this.item.circleId == null) || (this.item.circleId.equals("")))
        {
          Intent intent = new Intent();
          intent.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
          intent.putExtra("album_name", this.item.title);
          intent.putExtra("album_id", this.item.appId);
          // Only this branch takes the display name from the current user instead of the item's
          // userName.
          intent.putExtra("user_name", this.adapter.homeActivity.getUserInfo().userFullname);
          intent.putExtra("user_avater", this.item.albumPhotoPersonal1);
          intent.putExtra("tab_type", "my");
          intent.putExtra("creator_id", this.item.userId);
          this.adapter.homeActivity.startActivity(intent);
          return;
        }
        // Owner's circle album: tab_type stays "my", and circle_id and get_user_type are added.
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
      // Another user's item without a circle: tab_type becomes "friends", and no circle extras are
      // sent.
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
      // Another user's item in a circle: tab_type "all", plus circle_id and get_user_type.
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
