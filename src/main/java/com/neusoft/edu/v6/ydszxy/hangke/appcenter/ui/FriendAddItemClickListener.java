/*
 * Row-tap listener for FriendAddListActivity. A tap reads the activity's friends list when it is
 * non-null, and starts no screen and changes no state.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class FriendAddItemClickListener implements OnItemClickListener
{

  final FriendAddListActivity activity;

  FriendAddItemClickListener (FriendAddListActivity friendaddlistactivity)
  {
    activity = friendaddlistactivity;
  }

  public final void onItemClick (AdapterView adapterview, View view,
      int position, long id)
  {
    if (activity.friends != null)
    {
      activity.friends.size ();
    }
  }
}
