/*
 * Save button handler; all checks and the submit itself happen in the activity's
 * validateAndSubmit.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarAddSaveClickListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarAddSaveClickListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View v)
  {
    activity.validateAndSubmit ();
  }
}
