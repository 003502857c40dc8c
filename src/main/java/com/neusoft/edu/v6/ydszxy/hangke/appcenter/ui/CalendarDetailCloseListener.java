/*
 * Close handler for CalendarDetailActivity that stops the vibration and the ringtone before
 * finishing.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarDetailCloseListener implements OnClickListener
{

  final CalendarDetailActivity activity;

  CalendarDetailCloseListener (CalendarDetailActivity calendardetailactivity)
  {
    activity = calendardetailactivity;
  }

  public final void onClick (View view)
  {
    // Either field may be null, so each is checked before use. Stopping them first keeps them from
    // running on after the screen closes.
    if (activity.vibrator != null)
    {
      activity.vibrator.cancel ();
    }
    if (activity.ringtonePlayer != null)
    {
      activity.ringtonePlayer.stop ();
    }
    activity.finish ();
  }
}
