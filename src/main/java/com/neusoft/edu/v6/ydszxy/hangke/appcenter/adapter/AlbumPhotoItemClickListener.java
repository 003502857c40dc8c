package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

/**
 * Grid variant of AlbumPhotoClickListener, with the same rules for freshType, ownership and
 * circle.
 */
final class AlbumPhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  AlbumPhotoItemClickListener(StreamAdapter paramStreamAdapter, FreshItem paramFreshItem)
  {
    this.adapter = paramStreamAdapter;
    this.item = paramFreshItem;
  }

  /**
   * Position and id are never read, so every cell in the grid opens the same album list rather
   * than a particular photo.
   */
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Items that are not "uploadPicture" do nothing, and a null freshType is tolerated.
    if ("uploadPicture".equals(this.item.freshType))
    {
      // Ownership is decided by comparing the logged-in user's uuid with the item's author, and a
      // null author counts as another user.
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        // An empty circleId is treated like null, so it means a personal album without circle
        // extras.
        if ((this.item.circleId == null) || (this.item.circleId.equals("")))
        {
          Intent localIntent4 = new Intent();
          localIntent4.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
          localIntent4.putExtra("album_name", this.item.title);
          localIntent4.putExtra("album_id", this.item.appId);
          // Own personal albums take the display name from the current user rather than from
          // item.userName.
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
