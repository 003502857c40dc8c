/*
 * Save button for CalendarTypeAddActivity; the activity's submit does all the work, and this
 * handler only forwards the click.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CalendarTypeAddSaveClickListener implements OnClickListener
{

  final CalendarTypeAddActivity activity;

  CalendarTypeAddSaveClickListener (
      CalendarTypeAddActivity calendartypeaddactivity)
  {
    activity = calendartypeaddactivity;
  }

  public final void onClick (View view)
  {
    activity.submit ();
  }
}
