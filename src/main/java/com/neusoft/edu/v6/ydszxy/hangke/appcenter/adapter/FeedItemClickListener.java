/*
 * Routes a click on a feed entry to a screen chosen by the item's freshType. "uploadPicture" opens
 * AlbumPhotoListActivity with owner and circle branching. "conversation" opens BlogDetailActivity
 * with the circle and resource ids. "log" opens BlogPersonalDetailActivity with the resource and
 * creator ids. "activity", a null type and any other value open nothing. Every screen starts from
 * the StreamAdapter's homeActivity, and the item's appId travels as album_id or resource_id
 * depending on the target.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalDetailActivity;

final class FeedItemClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  FeedItemClickListener(StreamAdapter adapter, FreshItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v)
  {
    if ("uploadPicture".equals(this.item.freshType))
    {
      // Owner test: the current user's uuid against the item's userId; that uuid must be non-null.
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        // Owner without a circle: the name comes from the current user, tab_type is "my", and no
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
        // Owner with a circle: the name comes from the item, tab_type is "my", and circle_id and
        // get_user_type are added.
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
      }
      else
      {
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
        // Another user in a circle opens on the "all" tab with both circle extras.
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
    else
    {
      // Activity items open no screen.
      if ("activity".equals(this.item.freshType))
        return;
      if ("conversation".equals(this.item.freshType))
      {
        // Conversation items send resource_id together with circle_id and get_user_type; no
        // creator_id is sent.
        Intent intent = new Intent();
        intent.setClass(this.adapter.homeActivity, BlogDetailActivity.class);
        intent.putExtra("circle_id", this.item.circleId);
        intent.putExtra("resource_id", this.item.appId);
        intent.putExtra("get_user_type", this.item.circleType);
        this.adapter.homeActivity.startActivity(intent);
        return;
      }
      if ("log".equals(this.item.freshType))
      {
        // Log items send resource_id and creator_id, with no circle data.
        Intent intent = new Intent();
        intent.setClass(this.adapter.homeActivity, BlogPersonalDetailActivity.class);
        intent.putExtra("resource_id", this.item.appId);
        intent.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(intent);
        return;
      }
    }
  }
}
