/*
 * Pager adapter that builds one ActivitiesListPageView per position from the activity's all,
 * created or joined list and adds it to the container. Built views are kept by position so the
 * same view can be removed from the container later.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ActivitiesPagerAdapter extends android.support.v4.view.i {

    private ArrayList         views = new ArrayList();
    final ActivitiesMainListActivity activity;
    private List currentList = new ArrayList();

    ActivitiesPagerAdapter(final ActivitiesMainListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int a() {
        // Always returns 3, matching the three positions handled below.
        return 3;
    }

    @Override
    public final Object a(final View container, final int position) {
        // Position 0 picks the all list, 1 the created list and 2 the joined list; any other
        // position reuses whichever list was picked last.
        if (position == 0) {
            currentList = this.activity.allActivities;
        } else if (1 == position) {
            currentList = this.activity.createdActivities;
        } else if (2 == position) {
            currentList = this.activity.joinedActivities;
        }
        final ActivitiesListPageView listview = new ActivitiesListPageView(
                this.activity, this.activity, currentList);
        ((ViewPager) container).addView(listview);
        // Pads with nulls so set works in any build order; building position 2 first gives [null,
        // null, view].
        while (this.views.size() <= position) {
            this.views.add(null);
        }
        this.views.set(position, listview);
        return listview;
    }

    @Override
    public final boolean a(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final void b(final View container, final int position) {
        // Positions beyond the stored views are skipped.
        if (this.views.size() > position) {
            ((ViewPager) container).removeView((View) this.views.get(position));
        }
    }

}
