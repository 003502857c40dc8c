/*
 * Click listener that makes a view act as the back button of BlogListActivity by calling its
 * onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BlogListBackListener implements View.OnClickListener {
    final BlogListActivity activity;

    BlogListBackListener(BlogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
