package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.widget.RadioGroup;

/**
 * The three tab buttons (all, created, joined) select tabs 0, 1 and 2. currentTab is set before
 * switchTab, so the filter button follows the new tab.
 */
final class ActivitiesTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ActivitiesMainListActivity activity;

    ActivitiesTabCheckListener(final ActivitiesMainListActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (checkedId == activity.tabCreated.getId()) {
            activity.currentTab = 1;
        } else if (checkedId == activity.tabJoined.getId()) {
            activity.currentTab = 2;
        } else {
            activity.currentTab = 0;
        }
        ActivitiesMainListActivity.switchTab(activity, activity.currentTab);
    }
}
