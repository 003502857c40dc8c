/*
 * Handles a tap in the remind choice dialog. which is the index of the tapped row in
 * remindOptions; it is passed to selectRemind before the dialog is dismissed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class CalendarChoiceSelectListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarAddChoiceClickListener parent;

  CalendarChoiceSelectListener (
      CalendarAddChoiceClickListener calendaraddchoiceclicklistener)
  {
    parent = calendaraddchoiceclicklistener;
  }

  public final void onClick (DialogInterface dialog, int which)
  {
    parent.activity.selectRemind (which);
    dialog.dismiss ();
  }
}
