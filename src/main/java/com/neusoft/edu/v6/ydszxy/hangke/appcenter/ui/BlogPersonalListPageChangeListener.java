package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.util.Log;

final class BlogPersonalListPageChangeListener implements android.support.v4.view.ac {
    final BlogPersonalListActivity activity;

    BlogPersonalListPageChangeListener(BlogPersonalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void a(int i, float v) {
    }

    /**
     * switchTab receives the new index while currentTab still holds the old one. currentTab is
     * updated only afterwards.
     */
    @Override
    public final void a(int index) {
        Log.e("checkid", index + "");

        BlogPersonalListActivity.switchTab(activity, index);
        activity.currentTab = index;
    }
}
