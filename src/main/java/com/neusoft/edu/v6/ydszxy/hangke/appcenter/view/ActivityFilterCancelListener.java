/*
 * Click listener for the filter panel's cancel button; it tells the owning view's host activity to
 * apply the filter with -1, -1 and the tag "cancel".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.view.View.OnClickListener;

/** 筛选面板的“取消”按键监听器 */
final class ActivityFilterCancelListener implements OnClickListener {
    /* package */final ActivityFilterView owner;

    /* package */ActivityFilterCancelListener(ActivityFilterView activityFilterView) {
        this.owner = activityFilterView;
    }

    public final void onClick(View view) {
        this.owner.activity.applyFilter(-1, -1, "cancel");
    }
}
