/*
 * Opens CalendarAddActivity for a tapped reminder and waits for its result under request code
 * 100008. A real event passes its id, title, remark, begin and end times and advance minutes. The
 * "-1" placeholder instead passes empty fields and a one-hour slot that starts at the time
 * selected in ArrangeActivity.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarAddActivity;

final class ReminderClickListener implements View.OnClickListener {
	
	final ReminderAdapter adapter;
	private final CalendarEvent event;
	
	ReminderClickListener(ReminderAdapter a, CalendarEvent event) {
		this.adapter = a;
		this.event = event;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.activity, CalendarAddActivity.class);
		if (event.eventId.equals("-1")) {
			// 无事件时新建日程，默认时长一小时
			intent.putExtra("resource_id", "");
			intent.putExtra("remind_title", "");
			intent.putExtra("remind_remark", "");
			intent.putExtra("long_begin_time", adapter.activity.getSelectedTimeMillis());
			// 60 * 60 * 1000 = 3,600,000 ms, so the new entry ends one hour after the selected
			// time.
			intent.putExtra("long_end_time", adapter.activity.getSelectedTimeMillis() + 60*60*1000);
			intent.putExtra("premins", "");
		} else {
			intent.putExtra("resource_id", event.eventId);
			intent.putExtra("remind_title", event.eventName);
			intent.putExtra("remind_remark", event.eventDesc);
			intent.putExtra("long_begin_time", event.beginTime);
			intent.putExtra("long_end_time", event.endTime);
			// premins carries a number here but an empty string in the placeholder branch, so the
			// receiving activity sees two different extra types under this key.
			intent.putExtra("premins", event.advanceTime);
		}
		this.adapter.activity.startActivityForResult(intent, 100008);
	}

}
