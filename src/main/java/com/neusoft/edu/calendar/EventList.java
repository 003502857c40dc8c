/*
 * Turns an event-list response into CalendarEvent objects. It first unwraps an optional "message"
 * envelope, then parses each element of the "list" array. It keeps both the raw array and an
 * unmodifiable list in the same order.
 */
package com.neusoft.edu.calendar;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventList extends BaseModel {

	/**
	 * 日程事件列表。
	 */
	public List events;

	/**
	 * 日程事件Json。
	 */
	public JSONArray rawList;

	/**
	 * 构造器。
	 */
	public EventList() {
	}

	@Override
	public void fromJson(JSONObject obj) {
		super.fromJson(obj);
		// The unwrap is skipped when "message" is absent, so a bare payload parses too.
		if (null != obj && obj.has("message")) {
			obj = obj.optJSONObject("message");
		}
		// With no "list" key, events and rawList both stay null.
		if (null != obj && obj.has("list")) {
			this.rawList = obj.optJSONArray("list");
			final List events = new ArrayList(this.rawList.length());
			for (int i = 0; i < this.rawList.length(); i++) {
				final JSONObject item = this.rawList.optJSONObject(i);
				final CalendarEvent content = new CalendarEvent();
				content.fromJson(item);
				events.add(content);
			}
			this.events = Collections.unmodifiableList(events);
		}
	}

}
