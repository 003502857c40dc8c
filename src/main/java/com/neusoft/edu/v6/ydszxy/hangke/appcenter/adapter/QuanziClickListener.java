/*
 * Opens a circle detail screen from a feed item. When the item's userId equals the current user's
 * uuid, QuanziDetailMyselfActivity starts with no extras. Otherwise QuanziDetailFriendActivity
 * starts with friend_id and friend_name taken from the item.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.api.comment.FreshItem;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailMyselfActivity;

final class QuanziClickListener
  implements View.OnClickListener
{
  final StreamAdapter adapter;
  private final FreshItem item;

  QuanziClickListener(StreamAdapter adapter, FreshItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public final void onClick(View v)
  {
    if (this.adapter.homeActivity.getUserInfo().uuid.equals(this.item.userId))
    {
      Intent intent = new Intent();
      // The target class is resolved against the adapter's context, while homeActivity is the one
      // that starts it.
      intent.setClass(this.adapter.context, QuanziDetailMyselfActivity.class);
      this.adapter.homeActivity.startActivity(intent);
      return;
    }
    Intent intent = new Intent();
    intent.setClass(this.adapter.context, QuanziDetailFriendActivity.class);
    intent.putExtra("friend_id", this.item.userId);
    intent.putExtra("friend_name", this.item.userName);
    this.adapter.homeActivity.startActivity(intent);
  }
}
