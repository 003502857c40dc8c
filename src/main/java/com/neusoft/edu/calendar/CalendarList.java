/*
 * Turns a calendar-list response into CalendarInfo objects. It first unwraps an optional "message"
 * envelope. It then reads the "list" array, keeping the raw array and an unmodifiable list that
 * holds one parsed entry per element.
 */
package com.neusoft.edu.calendar;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CalendarList extends BaseModel {

	/**
	 * 日历列表。
	 */
	public List calendars;

	/**
	 * 日历Json。
	 */
	public JSONArray rawList;

	/**
	 * 构造器。
	 */
	public CalendarList() {
	}

	@Override
	public void fromJson(JSONObject obj) {
		super.fromJson(obj);
		// Server replies wrap the payload in "message"; the unwrap is skipped when absent so a
		// bare payload also parses.
		if (null != obj && obj.has("message")) {
			obj = obj.optJSONObject("message");
		}
		// Without a "list" key both calendars and rawList stay null rather than empty.
		if (null != obj && obj.has("list")) {
			this.rawList = obj.optJSONArray("list");
			final List calendars = new ArrayList(this.rawList.length());
			for (int i = 0; i < this.rawList.length(); i++) {
				final JSONObject item = this.rawList.optJSONObject(i);
				final CalendarInfo content = new CalendarInfo();
				content.fromJson(item);
				calendars.add(content);
			}
			// Read-only view so callers cannot change the parsed result; the element order matches
			// rawList.
			this.calendars = Collections.unmodifiableList(calendars);
		}
	}

}
