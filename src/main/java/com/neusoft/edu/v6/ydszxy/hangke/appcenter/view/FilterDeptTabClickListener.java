package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class FilterDeptTabClickListener
  implements View.OnClickListener
{
  final FilterPanel panel;
  
  FilterDeptTabClickListener(FilterPanel paramFilterPanel)
  {
    this.panel = paramFilterPanel;
  }
  
  public final void onClick(View paramView)
  {
    this.panel.typeTab.setBackgroundColor(0);
    this.panel.deptTab.setBackgroundColor(-1);
    this.panel.adapter.selectedIndex = this.panel.selectedDept;
    this.panel.adapter.setItems(this.panel.deptOptions);
    this.panel.typeMode = false;
  }
}
