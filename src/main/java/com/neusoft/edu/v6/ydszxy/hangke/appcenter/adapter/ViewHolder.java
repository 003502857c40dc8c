/*
 * Holds the icon, title, subtitle and badge views found once in a list row layout, so the row can
 * be refilled without repeating the lookups.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.R;

/**
 * TalkListAdapter used view holder
 */
public final class ViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;
	public ImageView badge;

	public ViewHolder(View base) {
		// A null row leaves all four fields null.
		if (base != null) {
			this.icon = (ImageView) base.findViewById(R.id.list_item_icon);
			this.title = (TextView) base.findViewById(R.id.list_item_title);
			this.subtitle = (TextView) base
					.findViewById(R.id.list_item_subtitle);
			this.badge = (ImageView) base.findViewById(R.id.list_item_badge);
		}
	}
}
