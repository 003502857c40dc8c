/*
 * Sends the panel's selections to its NoticeListView, minus one to undo the all-entry offset: row
 * 1 sends 0, and the all row sends -1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterApplyClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterApplyClickListener(FilterPanel panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    this.panel.listener.selectFilter(this.panel.selectedType - 1, this.panel.selectedDept - 1);
  }
}
