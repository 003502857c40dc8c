/*
 * Holds the icon, title and badge views of one menu row. SelectableListAdapter looks them up once
 * when it inflates the row, stores the holder in the view's tag and reuses it on later binds.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class ViewHolder
{

    public ViewHolder(SelectableListAdapter selectablelistadapter, View view)
    {
        adapter = selectablelistadapter;
        icon = (ImageView)view.findViewById(R.id.row_image);
        title = (TextView)view.findViewById(R.id.row_title);
        badge = (ImageView)view.findViewById(R.id.row_badge);
    }

    public ImageView badge;
    public ImageView icon;
    final SelectableListAdapter adapter;
    public TextView title;
}
