/*
 * Click listener that opens the activities screen's filter view for the selected tab, using
 * category "all" for tab 0 and "my" for tab 2.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

final class ActivitiesFilterClickListener implements View.OnClickListener {

    final ActivitiesMainListActivity activity;

    ActivitiesFilterClickListener(final ActivitiesMainListActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(final View view) {
        switch (this.activity.currentTab) {
        case 0:
            this.activity.showFilterView("all");
            break;
        case 2:
            this.activity.showFilterView("my");
            break;
        // Tab 1 and any other index open no filter view, so the click does nothing there.
        default:
            break;
        }

    }

}
