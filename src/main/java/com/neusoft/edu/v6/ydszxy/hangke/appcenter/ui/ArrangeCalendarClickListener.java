/*
 * Click listener that, on each click, starts CalendarMyListActivity from ArrangeActivity with an
 * explicit intent carrying no extras.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ArrangeCalendarClickListener
  implements View.OnClickListener
{
  ArrangeCalendarClickListener(ArrangeActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, CalendarMyListActivity.class);
    this.activity.startActivity(intent);
  }

  final ArrangeActivity activity;
}
