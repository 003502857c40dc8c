/*
 * Holds the title and time views of one reminder row, found by id in the row ReminderAdapter
 * inflates; the adapter sets their text and visibility on each bind.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;
import android.widget.TextView;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;

public final class ReminderHolder {
	final ReminderAdapter owner;
	//事件名称
	public TextView titleView;
	//事件时间
	public TextView timeView;
	
	
	public ReminderHolder(ReminderAdapter owner, View row) {
		this.owner = owner;
		titleView = ((TextView)row.findViewById(R.id.item_arrange_title));
		timeView = ((TextView) row.findViewById(R.id.item_arrange_time));
	}
}
