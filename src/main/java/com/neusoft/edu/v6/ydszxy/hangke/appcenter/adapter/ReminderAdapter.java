/*
 * Lists calendar events for ArrangeActivity, showing each one's name, start time and how early its
 * reminder fires, and opens the editor through ReminderClickListener when a row is tapped.
 * setEvents appends a placeholder event with id "-1" when handed an empty list. getView shows that
 * placeholder as "无事件", hides its time and gives it no click listener. The constructor's context
 * must be an ArrangeActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ArrangeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ReminderAdapter extends BaseAdapter {
	
	ArrangeActivity activity;
	private List events = new ArrayList();
	public int selected = 0;
	
	public ReminderAdapter(Context con) {
		this.activity = (ArrangeActivity)con;
	}
	
	/**
	 * The list must be non-null. An empty list gets the placeholder appended in place, so the
	 * caller's own list object is changed.
	 */
	public void setEvents(List events) {
		this.events = events;
		if (this.events != null && this.events.size() >0) {
			this.notifyDataSetChanged();
		} else {
			CalendarEvent c=new CalendarEvent();
			c.eventId = "-1";
			this.events.add(c);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return events != null ? events.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = activity.getLayoutInflater().inflate(R.layout.arrange_item, parent, false);
		ReminderHolder holder = new ReminderHolder(this, convertView);
		convertView.setTag(holder);
		CalendarEvent event = (CalendarEvent)events.get(position);
		if ("-1".equals(event.eventId) ) {
			holder.titleView.setText("无事件");
			// INVISIBLE keeps the time view's space in the layout, unlike GONE.
			holder.timeView.setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(null);
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.titleView.setText(event.eventName);
			// beginTime is treated as epoch milliseconds and formatted as hour and minute in the
			// device's default time zone.
			Date rmdBeginDate = new Date(event.beginTime);
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			// advanceTime is in minutes: below 60 it is shown as minutes, below 1440 as whole
			// hours and from 1440 up as whole days, using integer division. Example: 90 shows 1
			// hour and 2880 shows 2 days. A negative value leaves the time view with the layout's
			// text.
			if (event.advanceTime == 0) {
				holder.timeView.setText(timeFormat.format(rmdBeginDate) + " 准时开始");
			} else if (event.advanceTime > 0 && event.advanceTime < 60) {
				holder.timeView.setText(timeFormat.format(rmdBeginDate) + " 提前" + event.advanceTime + "分提醒");
			} else if (event.advanceTime >= 60 && event.advanceTime < 1440) {
				holder.timeView.setText(timeFormat.format(rmdBeginDate) + " 提前" + event.advanceTime/60 + "小时提醒");
			} else if (event.advanceTime >= 1440) {
				holder.timeView.setText(timeFormat.format(rmdBeginDate) + " 提前" + event.advanceTime/1440 + "天提醒");
			}
			convertView.setOnClickListener(new ReminderClickListener(this, event));
		}
		
		return convertView;
	}
	
}
