/*
 * Opens a single-choice dialog over the activity's calendarNames with calendarIndex pre-checked. A
 * tap is handled by CalendarTypeChoiceSelectListener, which stores the new index; the negative
 * button only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class CalendarTypeChoiceClickListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarTypeChoiceClickListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View v)
  {
    (new AlertDialog.Builder (
        activity)).setTitle ("\u8BF7\u9009\u62E9").setIcon (0x108009b)
        .setSingleChoiceItems (activity.calendarNames,
            activity.calendarIndex,
            new CalendarTypeChoiceSelectListener (this)).setNegativeButton (
            "\u53D6\u6D88", null).show ();
  }
}
