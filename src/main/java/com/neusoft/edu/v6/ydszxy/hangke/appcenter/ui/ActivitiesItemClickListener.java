/*
 * Opens the detail screen for a tapped activity row. The row's resource id, name, type and
 * organizer id are read from the page view's item list and passed as intent extras.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.api.activity.ActivityInfo;

final class ActivitiesItemClickListener implements OnItemClickListener {

    /**
     * Page view whose item list and owning activity are read on each tap.
     */
    final ActivitiesListPageView pageView;

    ActivitiesItemClickListener(final ActivitiesListPageView pageView) {
        super();
        this.pageView = pageView;
    }

    public final void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {

        // The list must be non-null and non-empty, and position is used directly as an index into
        // it, so it has to line up with the rows the adapter shows.
        if (this.pageView.items != null && this.pageView.items.size() > 0) {
            final Intent intent = new Intent();
            // The page view's activity serves both as the launching context and as the caller of
            // startActivity.
            intent.setClass(this.pageView.activity,
                    ActivitiesDetailActivity.class);
            intent.putExtra("resource_id",
                    ((ActivityInfo) this.pageView.items.get(position)).resourceId);
            intent.putExtra("name",
                    ((ActivityInfo) this.pageView.items.get(position)).name);
            intent.putExtra("type",
                    ((ActivityInfo) this.pageView.items.get(position)).type);
            intent.putExtra("activity_user_id",
                    ((ActivityInfo) this.pageView.items.get(position)).organizerId);
            this.pageView.activity.startActivity(intent);
        }

    }

}
