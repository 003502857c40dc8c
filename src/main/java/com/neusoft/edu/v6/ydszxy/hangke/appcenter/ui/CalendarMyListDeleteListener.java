package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.CalendarMyListTask;

final class CalendarMyListDeleteListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarMyListActivity activity;
  private final String name;

  CalendarMyListDeleteListener (
      CalendarMyListActivity calendarmylistactivity, String s)
  {
    activity = calendarmylistactivity;
    name = s;
  }

  /**
   * The task gets activity, user id, password, the stored string and uuid in that order. The
   * progress dialog is shown only after the task has started.
   */
  public final void onClick (DialogInterface dialog, int which)
  {
    (new CalendarMyListTask ()).execute (new Object[]
    {
        activity, activity.userInfo.userId, activity.userInfo.password,
        name, activity.userInfo.uuid
    });
    activity.showProgressDialog();
  }
}
