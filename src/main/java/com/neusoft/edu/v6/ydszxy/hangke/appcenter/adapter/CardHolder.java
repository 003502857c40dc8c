/*
 * Looks up the title and icon views of one card layout once; given a null view, both fields stay
 * null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class CardHolder {
	public TextView title;
	public ImageView image;

	public CardHolder(View convertView) {
		if (convertView != null) {
			title = (TextView) convertView.findViewById(R.id.card_title);
			image = (ImageView) convertView.findViewById(R.id.icon);
		}
	}
}
