/*
 * Click listener that makes a view act as the back button of BlogPersonalDetailActivity, closing
 * it through the activity's own onBackPressed.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class BlogPersonalDetailBackListener implements View.OnClickListener {
    final BlogPersonalDetailActivity activity;

    BlogPersonalDetailBackListener(BlogPersonalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
