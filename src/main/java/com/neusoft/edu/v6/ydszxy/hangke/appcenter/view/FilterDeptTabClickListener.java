/*
 * Switches the filter panel to the department tab: it highlights that tab, shows the department
 * options with the saved department row marked, and clears typeMode so later row choices update
 * selectedDept.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterDeptTabClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterDeptTabClickListener(FilterPanel panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    // 0 is fully transparent; -1 is opaque white (0xFFFFFFFF), which marks the active tab.
    this.panel.typeTab.setBackgroundColor(0);
    this.panel.deptTab.setBackgroundColor(-1);
    // Set before setItems, so the redraw it triggers already marks the right row.
    this.panel.adapter.selectedIndex = this.panel.selectedDept;
    this.panel.adapter.setItems(this.panel.deptOptions);
    this.panel.typeMode = false;
  }
}
