/*
 * Handles a tap in the calendar choice dialog, applies it to the activity, then dismisses the
 * dialog.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.DialogInterface;

final class CalendarTypeChoiceSelectListener
  implements
    android.content.DialogInterface.OnClickListener
{

  final CalendarTypeChoiceClickListener parent;

  CalendarTypeChoiceSelectListener (
      CalendarTypeChoiceClickListener calendartypechoiceclicklistener)
  {
    parent = calendartypechoiceclicklistener;
  }

  public final void onClick (DialogInterface dialog, int which)
  {
    parent.activity.selectCalendar (which);
    // Stored after selectCalendar, so that call still sees the previous calendarIndex. The next
    // dialog then opens with the new row checked.
    parent.activity.calendarIndex = which;
    dialog.dismiss ();
  }
}
