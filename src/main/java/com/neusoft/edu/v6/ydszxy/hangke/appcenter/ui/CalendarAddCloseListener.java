/*
 * Closes CalendarAddActivity straight away, without the confirmation that the back handler shows
 * for entries that have an id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarAddCloseListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarAddCloseListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View v)
  {
    activity.finish ();
  }
}
