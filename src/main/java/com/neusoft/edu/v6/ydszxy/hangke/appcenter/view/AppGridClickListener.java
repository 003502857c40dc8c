package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

final class AppGridClickListener
  implements AdapterView.OnItemClickListener
{
  final AppGridView gridView;
  
  AppGridClickListener(AppGridView paramAppGridView)
  {
    this.gridView = paramAppGridView;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (paramInt == this.gridView.apps.size() - 1)
    {
      NewHomeActivity localNewHomeActivity = this.gridView.activity;
      String userId = this.gridView.session.userId;
      localNewHomeActivity.showLocalAppList();
    }
  }
}
