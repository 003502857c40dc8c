/*
 * Maps the checked radio button of the title bar to a tab index and stores it in currentTab, which
 * onLoadMore and onRefresh read to pick a list. It then switches the screen to that tab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class BlogTypeCheckListener implements
    android.widget.RadioGroup.OnCheckedChangeListener
{

  final BlogPersonalListActivity activity;

  BlogTypeCheckListener (BlogPersonalListActivity blogpersonallistactivity)
  {
    activity = blogpersonallistactivity;
  }

  public final void onCheckedChanged (RadioGroup radiogroup, int position)
  {
    Log.e ("checkid", new StringBuilder (String.valueOf (position)).toString ());
    if (position == activity.title.firstRadioButton.getId ())
    {
      activity.currentTab = 0;
      BlogPersonalListActivity.switchTab (activity, 0);
    }
    else if (position == activity.title.secondRadioButton.getId ())
    {
      activity.currentTab = 1;
      BlogPersonalListActivity.switchTab (activity, 1);
    }
    else
    {
      // An id matching neither button falls back to the first tab.
      activity.currentTab = 0;
      BlogPersonalListActivity.switchTab (activity, 0);
    }
  }
}
