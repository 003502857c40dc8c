/*
 * Click handler that calls showDatePicker with false; CalendarSaveTrueListener makes the same call
 * with true.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarSaveFalseListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarSaveFalseListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View view)
  {
    activity.showDatePicker (false);
  }
}
