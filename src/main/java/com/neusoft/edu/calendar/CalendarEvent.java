/*
 * Maps one calendar event from a server JSON record onto public fields, reading begin and end
 * times as epoch-millisecond longs from nested time objects and the remaining values through
 * JsonUtil. EventList builds one of these for each entry of its list.
 */
package com.neusoft.edu.calendar;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class CalendarEvent extends BaseModel {

	public long beginTime;
	public long endTime;
	public String creatorId;
	public String eventDesc;
	public int advanceTime;
	public String eventName;
	public String eventId;
	public String calendarId;

	@Override
	public void fromJson(JSONObject obj) {
		super.fromJson(obj);
		if (obj.has("BEGIN_TIME")) {
			// BEGIN_TIME must hold a nested object; its "time" member becomes beginTime, which
			// stays 0 when the key is absent.
			this.beginTime = obj.optJSONObject("BEGIN_TIME").optLong("time");
		}
		if (obj.has("END_TIME")) {
			this.endTime = obj.optJSONObject("END_TIME").optLong("time");
		}
		// Keys differ in style: EVENTID and CALENDARID carry no underscore, unlike EVENT_NAME.
		this.eventName = JsonUtil.getString(obj, "EVENT_NAME");
		this.eventDesc = JsonUtil.getString(obj, "EVENT_DESC");
		this.creatorId = JsonUtil.getString(obj, "CREATOR_ID");
		this.eventId = JsonUtil.getString(obj, "EVENTID");
		this.calendarId = JsonUtil.getString(obj, "CALENDARID");
		this.advanceTime = JsonUtil.getInt(obj, "ADVANCE_TIME");
	}
}
