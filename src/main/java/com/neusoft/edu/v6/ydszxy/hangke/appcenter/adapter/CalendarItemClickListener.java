/*
 * Handles a tap on a calendar row's button by passing that row's calendar id to the hosting
 * CalendarMyListActivity's confirmDelete. The adapter's context must be that activity, or the cast
 * throws.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.view.View;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarMyListActivity;

final class CalendarItemClickListener implements View.OnClickListener {
	
	final CalendarListAdapter adapter;
	private final String calendarId;
	
	CalendarItemClickListener(CalendarListAdapter adapter, String calendarId) {
		this.adapter = adapter;
		this.calendarId = calendarId;
	}
		
	public void onClick(View v) {
		((CalendarMyListActivity) adapter.context).confirmDelete(calendarId);
	}
	
}
