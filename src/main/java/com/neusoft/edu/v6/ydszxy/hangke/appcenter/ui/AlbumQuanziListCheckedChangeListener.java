/*
 * Radio group listener that maps the title bar's checked button to a tab index, stores it in
 * currentTab and only then reselects that tab through selectTab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class AlbumQuanziListCheckedChangeListener
  implements RadioGroup.OnCheckedChangeListener
{
  AlbumQuanziListCheckedChangeListener(AlbumQuanziListActivity activity)
  {
    this.activity = activity;
  }

  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
	  Log.e("checkid", String.valueOf(checkedId));
    if (checkedId == this.activity.titleBar.firstRadioButton.getId())
    {
      this.activity.currentTab = 0;
      AlbumQuanziListActivity.selectTab(this.activity, this.activity.currentTab);
    }
    else if (checkedId == this.activity.titleBar.secondRadioButton.getId())
    {
      this.activity.currentTab = 1;
      AlbumQuanziListActivity.selectTab(this.activity, this.activity.currentTab);
    }else {
      this.activity.currentTab = 0;
      AlbumQuanziListActivity.selectTab(this.activity, this.activity.currentTab);
		}
  }

  final AlbumQuanziListActivity activity;
}
