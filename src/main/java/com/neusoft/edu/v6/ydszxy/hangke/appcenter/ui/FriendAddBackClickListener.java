/*
 * Back button handler for FriendAddListActivity; a click runs the activity's onBackPressed, acting
 * like the device back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class FriendAddBackClickListener implements OnClickListener
{

  final FriendAddListActivity activity;

  FriendAddBackClickListener (FriendAddListActivity friendaddlistactivity)
  {
    activity = friendaddlistactivity;
  }

  public final void onClick (View view)
  {
    activity.onBackPressed ();
  }
}
