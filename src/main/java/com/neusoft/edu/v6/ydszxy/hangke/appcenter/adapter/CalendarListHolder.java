/*
 * Keeps the title, description and unsubscribe button of one calendar row; CalendarListAdapter
 * fills these fields right after creating it.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.adapter;

import android.widget.Button;
import android.widget.TextView;

final class CalendarListHolder {
	
	final CalendarListAdapter owner;
	//显示服务信息
	TextView titleView;
	TextView contentView;
	//取消关注按钮
	Button actionButton;
	
	CalendarListHolder(CalendarListAdapter owner) {
		this.owner = owner;
	}

}
