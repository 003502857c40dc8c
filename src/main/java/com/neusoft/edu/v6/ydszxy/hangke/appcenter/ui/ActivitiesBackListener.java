/*
 * Click listener that hands a tap on its view to the activities screen's back handling, the same
 * path the system back key takes.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesBackListener implements View.OnClickListener {

    final ActivitiesMainListActivity activity;

    ActivitiesBackListener(final ActivitiesMainListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }

}
