/*
 * Item-click listener for AppListLayout; it looks up the tapped row in the layout's shared items
 * list and passes that AppItem's rawJson, as a string, to the host activity's showAppDetail.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.neusoft.edu.a.app.AppItem;

final class AppListLayoutItemClickListener implements OnItemClickListener {
    /* package */final AppListLayout owner;

    /* package */AppListLayoutItemClickListener(AppListLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, final View view, final int position, long id) {
        // Taps are ignored while items is null or empty.
        if (owner.items != null && owner.items.size() > 0) {
            owner.activity.showAppDetail(((AppItem) owner.items.get(position)).rawJson.toString());
        }
    }
}
