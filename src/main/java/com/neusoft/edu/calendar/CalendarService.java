/*
 * Calls the server's calendar actions for calendars and their events. Every method follows the
 * same path. It builds a plain query string naming the method plus the user's id number, password
 * and user id. It DES-encrypts that string through DesCipher and appends it after
 * "/dcp/service?action=", percent-escapes quotes, braces and spaces, and sends it with the
 * inherited client. The two getters parse the reply into a model through parseSingle. The others
 * read message.string and return a Boolean, treating any local failure as false.
 */
package com.neusoft.edu.calendar;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.api.util.JsonUtil;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public final class CalendarService extends ApiRequest {

	/**
	 * 构造器。
	 * 
	 * @param context
	 *            API上下文。
	 */
	public CalendarService(ApiContext context) {
		super(context);
	}

	/**
	 * Lists the user's calendars; if encryption fails, an empty CalendarList with null calendars
	 * is returned instead of an exception.
	 */
	public CalendarList getCalendars(String idNumber, String userPwd,
			String userId) throws ApiException {
		CalendarList data = new CalendarList();
		String result = "method=getMyCalendars&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&userId=" + userId;
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
		str = "/dcp/service?action=" + str;
		// Only these four characters are escaped, so any other character produced by encryption
		// passes into the path as it stands.
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		// parseSingle fills the passed-in instance, so the cast is to that same type.
		return (CalendarList) parseSingle(resp, data);
	}

	/**
	 * Deletes a calendar; the device's local IP goes along as logonIP, as in every write call
	 * here.
	 */
	public Boolean deleteCalendar(String idNumber, String userPwd,
			String calendarId, String userId) throws ApiException {
		String result = "method=deleteMyCalendar&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&calendarId=" + calendarId
				+ "&userId=" + userId + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			// Success only when message.string is exactly "true"; other text, or any exception
			// while reading or parsing the body, yields false.
			if (data.equals("true")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Creates a calendar; only the free-text name and description go through encodeParam, while
	 * ids and credentials are concatenated as given.
	 */
	public Boolean addCalendar(String idNumber, String userPwd, String userId,
			String calName, String calDescription) throws ApiException {
		String result = "method=addMyCalendar&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&userId=" + userId + "&calName="
				+ encodeParam(calName) + "&calDescription=" + encodeParam(calDescription) + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			// Unlike the other write calls, this check is inverted: any reply string other than
			// "false" counts as success.
			if (data.equals("false")) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Renames or re-describes an existing calendar identified by calendarId.
	 */
	public Boolean updateCalendar(String idNumber, String userPwd,
			String calendarId, String calName, String calDescription,
			String userId) throws ApiException {
		String result = "method=updateMyCalendar&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&calendarId=" + calendarId
				+ "&calName=" + encodeParam(calName) + "&calDescription=" + encodeParam(calDescription)
				+ "&userId=" + userId + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			if (data.equals("true")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Adds an event to calendarId; remindStyle is always sent as 2, and advanceTime, beginTime and
	 * endTime are passed through unencoded, so their format is the caller's job.
	 */
	public Boolean addCalendarEvent(String idNumber, String userPwd,
			String userId, String calendarId, String name, String desc,
			String advanceTime, String beginTime, String endTime) throws ApiException {
		String result = "method=addMyCalendarEvent&remindStyle=2"
				+ "&idNumber=" + idNumber + "&UserPwd=" + userPwd + "&userId="
				+ userId + "&calendarId=" + calendarId + "&name=" + encodeParam(name)
				+ "&desc=" + encodeParam(desc) + "&advanceTime=" + advanceTime
				+ "&beginTime=" + beginTime + "&endTime=" + endTime
				+ "&logonIP=" + DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			if (data.equals("true")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Fetches events between beginTime and endTime; on an encryption failure an empty EventList
	 * with null events is returned.
	 */
	public EventList getCalendarEvents(String idNumber, String userPwd,
			String userId, String beginTime, String endTime) throws ApiException {
		EventList data = new EventList();
		String result = "method=getMyCalendarEvents&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&userId=" + userId + "&beginTime="
				+ beginTime + "&endTime=" + endTime;
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return data;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		return (EventList) parseSingle(resp, data);
	}

	/**
	 * Deletes one event by eventId, with the same "true"-only success rule as deleteCalendar.
	 */
	public Boolean deleteCalendarEvent(String idNumber, String userPwd,
			String eventId, String userId) throws ApiException {
		String result = "method=deleteMyCalendarEvent&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&eventId=" + eventId + "&userId="
				+ userId + "&logonIP=" + DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			if (data.equals("true")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Replaces an event's fields by eventId; note the parameter order differs from
	 * addCalendarEvent, with userId last.
	 */
	public Boolean updateCalendarEvent(String idNumber, String userPwd,
			String eventId, String name, String desc, String advanceTime,
			String beginTime, String endTime, String userId) throws ApiException {
		String result = "method=updateMyCalendarEvent&idNumber=" + idNumber
				+ "&UserPwd=" + userPwd + "&eventId=" + eventId + "&name="
				+ encodeParam(name) + "&desc=" + encodeParam(desc) + "&advanceTime=" + advanceTime
				+ "&beginTime=" + beginTime + "&endTime=" + endTime
				+ "&userId=" + userId + "&logonIP="
				+ DeviceUtils.getLocalIpAddress();
		String str = result;

		try {
			// 加密
			str = DesCipher.encrypt(result);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		str = "/dcp/service?action=" + str;
		str = str.replace("\"", "%22").replace("{", "%7B").replace("}", "%7D")
				.replace(" ", "%20");
		HttpResponse resp = this.client.execute(str);
		try {
			String json = this.readBody(resp);
			JSONObject obj = new JSONObject(json);
			obj = obj.optJSONObject("message");
			String data = JsonUtil.getString(obj, "string");
			if (data.equals("true")) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
