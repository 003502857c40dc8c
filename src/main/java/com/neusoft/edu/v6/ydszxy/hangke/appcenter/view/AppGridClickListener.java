/*
 * Handles taps on the home app grid; only a tap on the final cell, the entry that AppGridView
 * appends after the stored apps, asks the host activity to show its local app list.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

final class AppGridClickListener
  implements AdapterView.OnItemClickListener
{
  final AppGridView gridView;
  
  AppGridClickListener(AppGridView gridView)
  {
    this.gridView = gridView;
  }
  
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // With three stored apps plus the appended entry, size is 4, so only position 3 acts and taps
    // on stored apps do nothing here.
    if (position == this.gridView.apps.size() - 1)
    {
      NewHomeActivity activity = this.gridView.activity;
      String userId = this.gridView.session.userId;
      activity.showLocalAppList();
    }
  }
}
