/*
 * Long-press handler for the app grid that returns false for every long press, reporting it as not
 * consumed, so no long-click action runs.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class AppGridLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AppGridView gridView;
  
  AppGridLongClickListener(AppGridView gridView)
  {
    this.gridView = gridView;
  }
  
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    return false;
  }
}
