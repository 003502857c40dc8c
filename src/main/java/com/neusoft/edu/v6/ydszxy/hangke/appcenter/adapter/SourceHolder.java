/*
 * Finds the title, time, photo and source views of one source row, keeping the owning adapter; the
 * view must be non-null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class SourceHolder {
	TextView name, from, date;
	ImageView icon;
	final SourceItemAdapter adapter;

	public SourceHolder(SourceItemAdapter adapter, View convertView) {
		this.adapter = adapter;
		name = (TextView) convertView.findViewById(R.id.source_title);
		date = (TextView) convertView.findViewById(R.id.source_time);
		icon = (ImageView) convertView.findViewById(R.id.photo);
		from = (TextView) convertView.findViewById(R.id.source);
	}
}
