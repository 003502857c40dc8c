package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarDeleteTask;

final class CalendarDeleteConfirmListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarAddBackClickListener parent;

  CalendarDeleteConfirmListener (CalendarAddBackClickListener calendaraddbackclicklistener)
  {
    parent = calendaraddbackclicklistener;
  }

  /**
   * Shows the progress dialog first, then starts the task with activity, user id, password, resource
   * id and uuid. This order must match what CalendarDeleteTask reads.
   */
  public final void onClick (DialogInterface dialog, int which)
  {
    parent.activity.showProgressDialog (false);
    (new CalendarDeleteTask ()).execute (new Object[]
    {
        parent.activity, parent.activity.app.loadCurrentUser ().userId,
        parent.activity.app.loadCurrentUser ().password, parent.activity.resourceId,
        parent.activity.app.loadCurrentUser ().uuid
    });
  }
}
