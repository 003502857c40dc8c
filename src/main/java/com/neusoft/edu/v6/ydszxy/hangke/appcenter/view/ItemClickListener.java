/*
 * Click listener bound to one row of SelectableListAdapter. On each click it passes the position
 * it captured at bind time to the adapter's selectionListener through setSelectedIndex.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;

final class ItemClickListener
    implements android.view.View.OnClickListener
{

    ItemClickListener(SelectableListAdapter selectablelistadapter, int i)
    {
        adapter = selectablelistadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        adapter.selectionListener.setSelectedIndex(position);
    }

    private final int position;
    final SelectableListAdapter adapter;
}
