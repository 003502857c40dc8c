package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalDetailActivity;

/**
 * Routes a tap on a feed entry by freshType. Photo uploads open the album list, "conversation"
 * opens the circle post detail, and "log" opens the personal blog detail. "activity" and unknown
 * types do nothing.
 */
final class FeedItemClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  FeedItemClickListener(StreamAdapter paramStreamAdapter, FreshItem paramFreshItem)
  {
    this.adapter = paramStreamAdapter;
    this.item = paramFreshItem;
  }

  public final void onClick(View paramView)
  {
    // This branch follows the same rules as AlbumPhotoClickListener. Tab "my" is for own uploads,
    // "friends" for others' personal albums, and "all" for circle albums.
    if ("uploadPicture".equals(this.item.freshType))
    {
      if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
      {
        // A null or empty circleId both select the personal-album intent, which has no circle_id
        // or get_user_type.
        if ((this.item.circleId == null) || (this.item.circleId.equals("")))
        {
          Intent localIntent4 = new Intent();
          localIntent4.setClass(this.adapter.homeActivity, AlbumPhotoListActivity.class);
          localIntent4.putExtra("album_name", this.item.title);
          localIntent4.putExtra("album_id", this.item.appId);
          // Own personal albums show the logged-in user's full name, not the name stored on the
          // item.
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
      }
      else
      {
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
    else
    {
      // Activity entries have no detail screen, so they return before the other type checks.
      if ("activity".equals(this.item.freshType))
        return;
      if ("conversation".equals(this.item.freshType))
      {
        Intent localIntent = new Intent();
        localIntent.setClass(this.adapter.homeActivity, BlogDetailActivity.class);
        // A circle post passes circleId and circleType as they stand, even when null.
        localIntent.putExtra("circle_id", this.item.circleId);
        localIntent.putExtra("resource_id", this.item.appId);
        localIntent.putExtra("get_user_type", this.item.circleType);
        this.adapter.homeActivity.startActivity(localIntent);
        return;
      }
      if ("log".equals(this.item.freshType))
      {
        Intent intent = new Intent();
        intent.setClass(this.adapter.homeActivity, BlogPersonalDetailActivity.class);
        // A log entry is identified by appId as resource_id, together with its author.
        intent.putExtra("resource_id", this.item.appId);
        intent.putExtra("creator_id", this.item.userId);
        this.adapter.homeActivity.startActivity(intent);
        return;
      }
    }
  }
}
