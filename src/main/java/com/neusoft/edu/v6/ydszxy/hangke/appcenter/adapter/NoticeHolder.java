/*
 * Looks up the title, time, subject and read-status views of one notice row, keeping the adapter
 * that made it; the view must be non-null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

final class NoticeHolder {
	public TextView title, date, source;
	public ImageView statusIcon;
	final NoticeAdapter adapter;

	public NoticeHolder(NoticeAdapter adapter, View convertView) {
		this.adapter = adapter;
		title = (TextView) convertView.findViewById(R.id.title);
		date = (TextView) convertView.findViewById(R.id.time);
		source = (TextView) convertView.findViewById(R.id.subject);
		statusIcon = (ImageView) convertView.findViewById(R.id.read_status);
	}
}
// end of NoticeHolder
