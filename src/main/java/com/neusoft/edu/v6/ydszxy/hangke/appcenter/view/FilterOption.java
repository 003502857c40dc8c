/*
 * One labeled row in the filter panel's option lists, with an empty label by default.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

public final class FilterOption
{
  public String label;
  final FilterPanel panel;
  
  public FilterOption(FilterPanel panel)
  {
    this.panel = panel;
    this.label = "";
  }
}
