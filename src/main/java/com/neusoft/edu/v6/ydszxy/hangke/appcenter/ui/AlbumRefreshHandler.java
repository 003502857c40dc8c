/*
 * Handler that redraws the album activity's current tab for any message, ignoring its code and
 * arguments.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.os.Handler;
import android.os.Message;

final class AlbumRefreshHandler extends Handler {

    final AlbumPersonalListActivity activity;

    AlbumRefreshHandler(final AlbumPersonalListActivity albumPersonalListActivity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        super();
        this.activity = albumPersonalListActivity;
    }

    public final void handleMessage(final Message msg) {
        AlbumPersonalListActivity.switchTab(this.activity, this.activity.currentTab);
    }

}
