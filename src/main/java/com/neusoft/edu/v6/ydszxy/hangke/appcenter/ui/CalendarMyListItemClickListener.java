/*
 * Row-tap handler for the calendar list. It opens CalendarTypeAddActivity for a result, passing
 * the tapped CalendarInfo's name, description and resource id.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.calendar.CalendarInfo;

final class CalendarMyListItemClickListener implements OnItemClickListener
{

  final CalendarMyListActivity activity;

  CalendarMyListItemClickListener (CalendarMyListActivity calendarmylistactivity)
  {
    activity = calendarmylistactivity;
  }

  public final void onItemClick (AdapterView adapterview, View view,
      int position, long id)
  {
    // Taps are ignored while calendarItems is null or empty. The position indexes calendarItems
    // directly, so the rows must follow its order.
    if (activity.calendarItems != null && activity.calendarItems.size () > 0)
    {
      Intent intent = new Intent ();
      intent.setClass (activity, CalendarTypeAddActivity.class);
      intent.putExtra ("cal_name",
          ((CalendarInfo) activity.calendarItems.get (position)).calName);
      intent.putExtra ("cal_des",
          ((CalendarInfo) activity.calendarItems.get (position)).calDescription);
      intent.putExtra ("cal_id",
          ((CalendarInfo) activity.calendarItems.get (position)).resourceId);
      // Shares its request code with the add button, so a result cannot be told apart by its code
      // alone.
      activity.startActivityForResult (intent, 0x2711);
    }
  }
}
