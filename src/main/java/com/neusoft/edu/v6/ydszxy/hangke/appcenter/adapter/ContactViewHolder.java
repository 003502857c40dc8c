/*
 * Caches the child views of a contact row, each found by id once in the constructor, so adapters
 * fill them through public fields. A null view leaves every field null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

/**
 * 通讯录列表的缓存
 */
public final class ContactViewHolder {

    public ImageView avatar;
    public TextView nameText;
    public TextView subtitle;
    public LinearLayout container;
    public ImageView icon;
    public TextView statusText;
    public ImageView arrow;

    public ContactViewHolder(View view) {
        if ( view != null ) {
            // The avatar field is the view with id icon, while the icon field below is the view
            // with id iv_icon.
            avatar = (ImageView) view.findViewById(R.id.icon);
            nameText = (TextView)view.findViewById( R.id.name );
            subtitle = (TextView)view.findViewById( R.id.subtitle );
            container = (LinearLayout)view.findViewById(R.id.layout_icon);
            icon = (ImageView)view.findViewById( R.id.iv_icon );
            statusText = (TextView)view.findViewById( R.id.tv_status );
            arrow = (ImageView)view.findViewById(R.id.arrow);
        }
    }
}
