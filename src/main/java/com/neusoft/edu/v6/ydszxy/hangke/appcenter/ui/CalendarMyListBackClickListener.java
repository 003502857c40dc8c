/*
 * Back button handler for CalendarMyListActivity; a click runs the activity's onBackPressed,
 * acting like the device back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarMyListBackClickListener implements OnClickListener
{

  final CalendarMyListActivity activity;

  CalendarMyListBackClickListener (CalendarMyListActivity calendarmylistactivity)
  {
    activity = calendarmylistactivity;
  }

  public final void onClick (View view)
  {
    activity.onBackPressed ();
  }
}
