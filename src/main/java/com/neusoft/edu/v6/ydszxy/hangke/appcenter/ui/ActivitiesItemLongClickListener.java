/*
 * Long-press listener for the activity list that only consumes the event and does nothing else.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class ActivitiesItemLongClickListener implements OnItemLongClickListener {

    final ActivitiesListPageView pageView;

    ActivitiesItemLongClickListener(final ActivitiesListPageView pageView) {
        super();
        this.pageView = pageView;
    }

    public final boolean onItemLongClick(final AdapterView parent,
            final View view, final int position, final long id) {
        // Returning true marks the long press as handled, so the list does not also report a
        // normal item click for it.
        return true;
    }

}
