/*
 * Click handler that calls showDatePicker with true, the counterpart of CalendarSaveFalseListener.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarSaveTrueListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarSaveTrueListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View view)
  {
    activity.showDatePicker (true);
  }
}
