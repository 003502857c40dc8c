/*
 * Click listener that sends every click on its view to the held activity's onBackPressed, so the
 * view acts as a back button.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesDetailBackClickListener
  implements View.OnClickListener
{
  ActivitiesDetailBackClickListener(ActivitiesDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.onBackPressed();
  }

  final ActivitiesDetailActivity activity;
}
