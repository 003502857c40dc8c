/*
 * Back handler for CalendarAddActivity. An entry with a resource id gets a confirmation dialog
 * whose confirm and cancel listeners reach the activity through this listener; an entry without
 * one closes at once.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class CalendarAddBackClickListener implements OnClickListener
{

  final CalendarAddActivity activity;

  CalendarAddBackClickListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final void onClick (View v)
  {
    // an existing entry asks before deletion, a new one just closes
    if (!activity.resourceId.equals (""))
    {
      // Reached only when resourceId is not the empty string. It must also be non-null, because
      // equals is called on it.
      android.app.Dialog dialog = (new AlertDialog.Builder (
          activity)).setTitle ("\u786E\u8BA4\u5220\u9664\u8BE5\u65E5\u5386\u63D0\u9192\u4FE1\u606F?")
          .setPositiveButton ("\u786E\u5B9A",
              new CalendarDeleteConfirmListener (this)).setNegativeButton (
              "\u53D6\u6D88", new CalendarDeleteCancelListener (this)).create ();
      dialog.show ();
    }
    else
    {
      activity.finish ();
    }
  }
}
