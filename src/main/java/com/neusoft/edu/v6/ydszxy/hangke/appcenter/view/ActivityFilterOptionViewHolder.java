/*
 * Holds the four child views of a list_item_text row, looked up by id once in the constructor. The
 * adapter then sets the icon, title, arrow and check mark directly, and stores the holder as the
 * row's tag.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class ActivityFilterOptionViewHolder {

    final ActivityFilterOptionAdapter owner;

    public ImageView icon;
    public TextView title;
    public ImageView arrow;
    public ImageView checkMark;
    
    public ActivityFilterOptionViewHolder(ActivityFilterOptionAdapter listViewAdapter, View view) {
    	owner = listViewAdapter; 
        title = (TextView)view.findViewById(R.id.label_text);
        icon = (ImageView)view.findViewById(R.id.icon_image);
        arrow = (ImageView)view.findViewById(R.id.arrow_image);
        checkMark = (ImageView)view.findViewById(R.id.check_image);
    }
}
