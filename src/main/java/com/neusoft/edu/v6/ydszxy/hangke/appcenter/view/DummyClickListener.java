/*
 * Click listener tied to an ActivityFilterView that ignores every click; it keeps the view
 * reference but does nothing with it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class DummyClickListener
  implements View.OnClickListener
{
  final ActivityFilterView filterView;
  
  DummyClickListener(ActivityFilterView filterView)
  {
    this.filterView = filterView;
  }
  
  public final void onClick(View v) {}
}
