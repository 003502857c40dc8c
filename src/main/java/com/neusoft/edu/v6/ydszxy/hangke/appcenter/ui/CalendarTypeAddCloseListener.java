/*
 * Close button for CalendarTypeAddActivity; it finishes the screen without calling submit.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarTypeAddCloseListener implements OnClickListener
{

  final CalendarTypeAddActivity activity;

  CalendarTypeAddCloseListener (
      CalendarTypeAddActivity calendartypeaddactivity)
  {
    activity = calendartypeaddactivity;
  }

  public final void onClick (View view)
  {
    activity.finish ();
  }
}
