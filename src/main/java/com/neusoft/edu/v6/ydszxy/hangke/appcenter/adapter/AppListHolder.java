/*
 * Holds the title, view-count and time TextViews of one applist_item row, so TalkListAdapter looks
 * them up once at inflation and reuses them when the row view is recycled.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class AppListHolder {
    final TalkListAdapter owner;

    public TextView viewCount;

    public TextView timeText;

    public TextView titleText;

    public AppListHolder(final TalkListAdapter owner, final View view) {
        this.owner = owner;
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.viewCount = (TextView) view.findViewById(R.id.view_count);
        this.timeText = (TextView) view.findViewById(R.id.home_list_item_time);
    }
}
