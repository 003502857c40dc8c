package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class BlogMyselfListPageChangeListener implements android.support.v4.view.ac {
    final BlogMyselfListActivity activity;

    BlogMyselfListPageChangeListener(BlogMyselfListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void a(int i, float v) {
    }

    /**
     * The new index is loaded before currentTab is updated, so currentTab still holds the previous
     * tab during switchTab.
     */
    @Override
    public final void a(int index) {
        Log.e("checkid", index + "");

        BlogMyselfListActivity.switchTab(activity, index);
        activity.currentTab = index;
    }
}
