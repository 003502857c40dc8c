package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;

final class ArrangeCalendarClickListener
  implements View.OnClickListener
{
  ArrangeCalendarClickListener(ArrangeActivity paramArrangeActivity)
  {
    this.activity = paramArrangeActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity, CalendarMyListActivity.class);
    this.activity.startActivity(localIntent);
  }

  final ArrangeActivity activity;
}
