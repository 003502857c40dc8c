/*
 * Dialog click handler for CalendarMyListActivity whose body is empty, so a click changes no state
 * in the activity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class CalendarMyListCancelListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarMyListActivity activity;

  CalendarMyListCancelListener (
      CalendarMyListActivity calendarmylistactivity)
  {
    activity = calendarmylistactivity;
  }

  public final void onClick (DialogInterface dialog, int which)
  {
  }
}
