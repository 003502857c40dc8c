/*
 * On click, tells the panel's NoticeListView to filter with -100 for both type and department,
 * whatever rows are currently selected.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterAllClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterAllClickListener(FilterPanel panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    this.panel.listener.selectFilter(-100, -100);
  }
}
