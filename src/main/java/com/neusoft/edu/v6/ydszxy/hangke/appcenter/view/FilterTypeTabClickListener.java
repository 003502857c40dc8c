/*
 * Switches the filter panel to the type tab: it highlights that tab, shows the type options with
 * the saved type row marked, and sets typeMode so later row choices update selectedType.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterTypeTabClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterTypeTabClickListener(FilterPanel panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    this.panel.typeTab.setBackgroundColor(-1);
    this.panel.deptTab.setBackgroundColor(0);
    // Set before setItems, so the redraw marks the right row.
    this.panel.adapter.selectedIndex = this.panel.selectedType;
    this.panel.adapter.setItems(this.panel.typeOptions);
    this.panel.typeMode = true;
  }
}
