/*
 * Row click listener for LocalAppListView. Its onItemClick body is empty, so tapping a row has no
 * effect.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class LocalAppItemClickListener implements AdapterView.OnItemClickListener {
    final LocalAppListView parent;

    LocalAppItemClickListener(LocalAppListView parent) {
        this.parent = parent;
    }

    public final void onItemClick(AdapterView adapterView, View view,
            int index, long id) {
    }
}
