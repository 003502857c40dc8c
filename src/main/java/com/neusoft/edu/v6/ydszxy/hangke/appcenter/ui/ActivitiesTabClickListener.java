package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * Re-applies the current filters for its category (scope and type for "all", the my-filter for
 * "my"), so nothing changes.
 */
final class ActivitiesTabClickListener implements View.OnClickListener {

    final ActivitiesMainListActivity activity;
    private final String             category;

    ActivitiesTabClickListener(final ActivitiesMainListActivity activity,
            final String category) {
        super();
        this.activity = activity;
        this.category = category;
    }

    public final void onClick(final View view) {
        // The category is fixed when the listener is created, so each tab needs its own instance.
        this.activity.applyFilter("my".equals(this.category) ? this.activity.myFilter
                : this.activity.scopeFilter, this.activity.typeFilter, this.category);
    }
}
