/*
 * Back button handler for BlogPersonalListActivity: a click runs the activity's own onBackPressed,
 * so tapping it acts like the device back key.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class BlogBackClickListener implements OnClickListener
{

  final BlogPersonalListActivity activity;

  BlogBackClickListener (BlogPersonalListActivity blogpersonallistactivity)
  {
    activity = blogpersonallistactivity;
  }

  public final void onClick (View view)
  {
    activity.onBackPressed ();
  }
}
