/*
 * Click listener holding a BlogListActivity whose onClick takes no action, so clicks on its view
 * have no effect.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BlogListEmptyClickListener implements View.OnClickListener {
    final BlogListActivity activity;

    BlogListEmptyClickListener(BlogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
