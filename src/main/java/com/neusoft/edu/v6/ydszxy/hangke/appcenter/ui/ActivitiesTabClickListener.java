package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;

/**
 * Switches only the category filter and keeps the current type and "my" filters.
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
        this.activity.applyFilter(this.activity.typeFilter,
                this.activity.myFilter, this.category);
    }
}
