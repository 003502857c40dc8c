package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

/**
 * Handles a tap on a feed item's album photo by opening the album photo list. Only "uploadPicture"
 * items react, and any other freshType is ignored.
 */
final class AlbumPhotoClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  AlbumPhotoClickListener(StreamAdapter paramStreamAdapter, FreshItem paramFreshItem)
  {
    this.adapter = paramStreamAdapter;
    this.item = paramFreshItem;
  }

  public final void onClick(View paramView)
  {
    // The constant is the receiver, so a null freshType is ignored rather than throwing.
    if ("uploadPicture".equals(this.item.freshType))
    {
      // Own uploads open with tab_type "my". Other users' uploads open with "friends" outside a
      // circle and "all" inside one.
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        // A null or empty circleId both mean a personal album. Only circle albums also carry
        // get_user_type and circle_id.
        if ((this.item.circleId == null) || (this.item.circleId.equals("")))
        {
          Intent localIntent4 = new Intent();
          localIntent4.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
          localIntent4.putExtra("album_name", this.item.title);
          localIntent4.putExtra("album_id", this.item.appId);
          // For one's own personal album, the name shown comes from the logged-in user, not from
          // the item.
          localIntent4.putExtra("user_name", this.adapter.homeActivity.getUserInfo().userFullname);
          localIntent4.putExtra("user_avater", this.item.albumPhotoPersonal1);
          localIntent4.putExtra("tab_type", "my");
          localIntent4.putExtra("creator_id", this.item.userId);
          this.adapter.homeActivity.startActivity(localIntent4);
          return;
        }
        Intent localIntent3 = new Intent();
        localIntent3.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
        localIntent3.putExtra("album_name", this.item.title);
        localIntent3.putExtra("album_id", this.item.appId);
        localIntent3.putExtra("user_name", this.item.userName);
        localIntent3.putExtra("user_avater", this.item.albumPhotoPersonal1);
        localIntent3.putExtra("tab_type", "my");
        localIntent3.putExtra("get_user_type", this.item.circleType);
        localIntent3.putExtra("circle_id", this.item.circleId);
        localIntent3.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(localIntent3);
        return;
      }
      // Another user's album with no circle gets no circle extras.
      if ((this.item.circleId == null) || (this.item.circleId.equals("")))
      {
        Intent localIntent2 = new Intent();
        localIntent2.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
        localIntent2.putExtra("album_name", this.item.title);
        localIntent2.putExtra("album_id", this.item.appId);
        localIntent2.putExtra("user_name", this.item.userName);
        localIntent2.putExtra("user_avater", this.item.albumPhotoPersonal1);
        localIntent2.putExtra("tab_type", "friends");
        localIntent2.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(localIntent2);
        return;
      }
      Intent localIntent1 = new Intent();
      localIntent1.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
      localIntent1.putExtra("album_name", this.item.title);
      localIntent1.putExtra("album_id", this.item.appId);
      localIntent1.putExtra("user_name", this.item.userName);
      localIntent1.putExtra("user_avater", this.item.albumPhotoPersonal1);
      localIntent1.putExtra("tab_type", "all");
      localIntent1.putExtra("get_user_type", this.item.circleType);
      localIntent1.putExtra("circle_id", this.item.circleId);
      localIntent1.putExtra("creator_id", this.item.userId);
      this.adapter.homeActivity.startActivity(localIntent1);
    }
  }
}
