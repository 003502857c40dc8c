/*
 * Pager listener that keeps the album activity's tab in step with the page shown. The
 * single-argument a logs the position, passes it to switchTab and then stores it as currentTab.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class AlbumPageChangeListener implements android.support.v4.view.ac {

    final AlbumPersonalListActivity activity;

    AlbumPageChangeListener(final AlbumPersonalListActivity albumPersonalListActivity) {
        super();
        this.activity = albumPersonalListActivity;
    }

    @Override
    public final void b(final int state) {

    }

    @Override
    public final void a(final int position, final float offset) {

    }

    @Override
    public final void a(final int position) {
        Log.e("checkid", new StringBuilder(String.valueOf(position))
                .toString());
        // switchTab runs before currentTab is updated, so during that call currentTab still holds
        // the previous tab.
        AlbumPersonalListActivity.switchTab(this.activity, position);
        this.activity.currentTab = position;
    }

}
