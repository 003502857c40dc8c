/*
 * Add button for the calendar list. It opens CalendarTypeAddActivity for a result with an empty
 * name, description and id, the same extras the item click fills from a chosen entry, and the same
 * request code.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CalendarMyListAddClickListener implements OnClickListener
{

  final CalendarMyListActivity activity;

  CalendarMyListAddClickListener (CalendarMyListActivity calendarmylistactivity)
  {
    activity = calendarmylistactivity;
  }

  public final void onClick (View view)
  {
    Intent intent = new Intent ();
    intent.setClass (activity, CalendarTypeAddActivity.class);
    intent.putExtra ("cal_name", "");
    intent.putExtra ("cal_des", "");
    intent.putExtra ("cal_id", "");
    activity.startActivityForResult (intent, 0x2711);
  }
}
