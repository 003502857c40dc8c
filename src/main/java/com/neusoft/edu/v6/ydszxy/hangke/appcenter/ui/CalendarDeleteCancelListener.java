/*
 * Cancel action of the delete confirmation. The body is empty because an AlertDialog button closes
 * its dialog by itself, leaving the entry and screen unchanged.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class CalendarDeleteCancelListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarAddBackClickListener parent;

  CalendarDeleteCancelListener (CalendarAddBackClickListener calendaraddbackclicklistener)
  {
    parent = calendaraddbackclicklistener;
  }

  public final void onClick (DialogInterface dialog, int which)
  {
  }
}
