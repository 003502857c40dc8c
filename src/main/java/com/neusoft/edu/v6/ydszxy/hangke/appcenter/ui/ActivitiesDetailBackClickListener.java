package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesDetailBackClickListener
  implements View.OnClickListener
{
  ActivitiesDetailBackClickListener(ActivitiesDetailActivity paramActivitiesDetailActivity)
  {
    this.activity = paramActivitiesDetailActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }

  final ActivitiesDetailActivity activity;
}
