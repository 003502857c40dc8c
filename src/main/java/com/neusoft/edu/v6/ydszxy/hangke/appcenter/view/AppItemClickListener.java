/*
 * Opens the detail screen for a tapped row of AppListView by passing that item's raw JSON, as a
 * string, to showAppDetail.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.edu.a.app.AppItem;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppListView parent;

    AppItemClickListener(AppListView parent) {
        this.parent = parent;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        // Taps are ignored while items is null or empty, for example before the first load
        // completes.
        if ((this.parent.items != null) && (this.parent.items.size() > 0))
            this.parent.activity
                    .showAppDetail(((AppItem) this.parent.items.get(position)).rawJson
                            .toString());
    }
}
