/*
 * Maps the title bar's radio selection to a tab index on the album activity and switches to that
 * tab. The first button gives tab 0 and the second gives tab 1.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;
import android.widget.RadioGroup;

final class AlbumCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final AlbumPersonalListActivity activity;

    AlbumCheckedChangeListener(final AlbumPersonalListActivity albumPersonalListActivity) {
        super();
        this.activity = albumPersonalListActivity;
    }

    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Logs the checked id at error level under the tag checkid.
        Log.e("checkid", new StringBuilder(String.valueOf(checkedId))
                .toString());
        if (checkedId == this.activity.titleBar.firstRadioButton.getId()) {
            this.activity.currentTab = 0;
            AlbumPersonalListActivity.switchTab(this.activity, this.activity.currentTab);
        } else if (checkedId == this.activity.titleBar.secondRadioButton.getId()) {
            this.activity.currentTab = 1;
            AlbumPersonalListActivity.switchTab(this.activity, this.activity.currentTab);
        } else {
            this.activity.currentTab = 0;
            AlbumPersonalListActivity.switchTab(this.activity, this.activity.currentTab);
        }

    }

}
