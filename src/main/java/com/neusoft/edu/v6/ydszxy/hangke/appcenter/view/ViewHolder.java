package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's icon, title and badge views. It is created once per inflated row and kept as that
 * row's tag for reuse.
 */
public final class ViewHolder
{

    public ViewHolder(SelectableListAdapter selectablelistadapter, View view)
    {
        adapter = selectablelistadapter;
        icon = (ImageView)view.findViewById(0x7f0a0001);
        title = (TextView)view.findViewById(0x7f0a002c);
        badge = (ImageView)view.findViewById(0x7f0a002b);
    }

    public ImageView badge;
    public ImageView icon;
    final SelectableListAdapter adapter;
    public TextView title;
}
