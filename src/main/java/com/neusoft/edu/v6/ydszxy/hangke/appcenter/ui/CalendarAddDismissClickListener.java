/*
 * Click handler bound to one DateTimePickerView when it is built. A click calls confirmSelection
 * on that picker, so a listener built for one picker never acts on another.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.DateTimePickerView;

final class CalendarAddDismissClickListener implements OnClickListener
{

  final CalendarAddActivity activity;
  private final DateTimePickerView view;

  CalendarAddDismissClickListener (CalendarAddActivity calendaraddactivity,
      DateTimePickerView datetimepickerview)
  {
    activity = calendaraddactivity;
    view = datetimepickerview;
  }

  public final void onClick (View v)
  {
    view.confirmSelection ();
  }
}
