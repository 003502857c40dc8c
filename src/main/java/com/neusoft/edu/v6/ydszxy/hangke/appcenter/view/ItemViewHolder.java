/*
 * Holds the four child views of one filter-option row, each looked up once by id from the row
 * view, together with the FilterOptionAdapter that created the holder.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class ItemViewHolder
{

    public TextView title;

    public ImageView icon;

    public ImageView badge;

    public ImageView arrow;

    final FilterOptionAdapter adapter;

    /**
    * @param adapter
    * @param convertView
    */
    public ItemViewHolder(FilterOptionAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        // findViewById returns null for any id the row layout lacks.
        title = (TextView) convertView.findViewById(R.id.txtItem);
        icon = (ImageView) convertView.findViewById(R.id.imgIcon);
        badge = (ImageView) convertView.findViewById(R.id.imgBadge);
        arrow = (ImageView) convertView.findViewById(R.id.imgArrow);
    }
}
