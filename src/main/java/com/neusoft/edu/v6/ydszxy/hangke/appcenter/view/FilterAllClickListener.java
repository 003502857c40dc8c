package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterAllClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterAllClickListener(FilterPanel paramFilterPanel)
  {
    this.panel = paramFilterPanel;
  }
  
  public final void onClick(View paramView)
  {
    this.panel.listener.selectFilter(-100, -100);
  }
}
