/*
 * Maps one calendar's metadata from a server JSON record onto public string fields. The creation
 * time arrives as a nested epoch-millisecond value and is turned into a readable local date-time
 * string. Every other value is read through JsonUtil. CalendarList builds one of these for each
 * entry of its list.
 */
package com.neusoft.edu.calendar;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class CalendarInfo extends BaseModel {

	public String calColor;
	public String createTime;
	public String creatorId;
	public String calType;
	public String subscribe;
	public String calRemind;
	public String shareStyle;
	public String shareType;
	public String resourceId;
	public String calName;
	public String calDescription;

	@Override
	public void fromJson(JSONObject obj) {
		super.fromJson(obj);
		if (obj.has("CREATTIME")) {
			// optLong gives 0 when "time" is missing, which then formats as the epoch instant in
			// the default time zone.
			Long time =(Long) (obj.optJSONObject("CREATTIME").optLong("time"));
			Date date=new Date(time);
			// A new formatter on each call keeps this free of shared SimpleDateFormat state; the
			// pattern gives a 24-hour, zero-padded "yyyy-MM-dd HH:mm:ss" string.
			SimpleDateFormat simple=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			String datetime=simple.format(date);
			this.createTime = datetime;
		}
		// createTime stays null when CREATTIME is absent, since only that branch sets it.
		this.creatorId = JsonUtil.getString(obj, "CREATOR_ID");
		this.calType = JsonUtil.getString(obj, "CAL_TYPE");
		// The source key is ISSUBSCRIBE although the field is named subscribe.
		this.subscribe = JsonUtil.getString(obj, "ISSUBSCRIBE");
		this.calRemind = JsonUtil.getString(obj, "CAL_REMIND");
		this.shareStyle = JsonUtil.getString(obj, "SHARE_STYLE");
		this.shareType = JsonUtil.getString(obj, "SHARE_TYPE");
		this.calColor = JsonUtil.getString(obj, "CAL_COLOR");
		this.resourceId = JsonUtil.getString(obj, "RESOURCE_ID");
		this.calName = JsonUtil.getString(obj, "CAL_NAME");
		this.calDescription = JsonUtil.getString(obj, "CAL_DESCRIPTION");

	}
}
