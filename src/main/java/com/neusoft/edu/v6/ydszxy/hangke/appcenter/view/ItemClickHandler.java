/*
 * Row-click listener that PagedListView installs on its list. Its onItemClick is empty, so tapping
 * a row does nothing beyond what the row's own buttons do.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickHandler
    implements android.widget.AdapterView.OnItemClickListener
{

    ItemClickHandler(PagedListView pagedlistview)
    {
        pagedListView = pagedlistview;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    }

    final PagedListView pagedListView;
}
