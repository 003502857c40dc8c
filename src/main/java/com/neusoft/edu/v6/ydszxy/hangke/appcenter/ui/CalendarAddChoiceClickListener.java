/*
 * Opens a single-choice dialog over the activity's remindOptions with remindIndex pre-checked. A
 * tap goes to CalendarChoiceSelectListener, which reaches the activity through this listener's
 * field. The negative button has no listener and only closes the dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class CalendarAddChoiceClickListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarAddChoiceClickListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View view)
  {
    (new AlertDialog.Builder (activity))
        .setTitle ("\u8BF7\u9009\u62E9")
        .setIcon (0x108009b)
        .setSingleChoiceItems (activity.remindOptions, activity.remindIndex,
            new CalendarChoiceSelectListener (this))
        .setNegativeButton ("\u53D6\u6D88", null).show ();
  }
}
