package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class AppGridLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final AppGridView gridView;
  
  AppGridLongClickListener(AppGridView paramAppGridView)
  {
    this.gridView = paramAppGridView;
  }
  
  public final boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    return false;
  }
}
