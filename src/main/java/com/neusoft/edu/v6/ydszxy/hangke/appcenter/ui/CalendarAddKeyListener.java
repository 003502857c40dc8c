/*
 * Key handler that turns the back key into a call to the activity's dismissPicker.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

final class CalendarAddKeyListener implements OnKeyListener
{

  final CalendarAddActivity activity;

  CalendarAddKeyListener (CalendarAddActivity calendaraddactivity)
  {
    activity = calendaraddactivity;
  }

  public final boolean onKey (View view, int keyCode, KeyEvent keyevent)
  {
    boolean flag = false;
    switch (keyCode)
    {
      case KeyEvent.KEYCODE_BACK:
        // Returning true consumes the back key, so the default back handling does not run for it.
        // Other keys return false and keep their normal handling.
        flag = true;
        activity.dismissPicker ();
        break;
      default:

        flag = false;
        break;
    }
    return flag;
  }
}
