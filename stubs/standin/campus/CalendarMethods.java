// Stand-in for the campus server: the calendar methods.
package standin.campus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each user's calendars and their events, as CalendarService calls them. Calendars ("calendars")
 * hold the fields CalendarInfo reads: RESOURCE_ID, CAL_NAME, CAL_DESCRIPTION, CAL_COLOR,
 * CREATOR_ID (the owner's UUID), CREATTIME {time}, ... Events ("calendarEvents") hold what
 * CalendarEvent reads: EVENTID, CALENDARID, EVENT_NAME, EVENT_DESC, BEGIN_TIME {time}, END_TIME
 * {time}, ADVANCE_TIME (minutes), CREATOR_ID; plus REMIND_STYLE as the app sends it. The caller
 * is found by "idNumber" (else "userId"); a call on another user's calendar or event answers
 * "false".
 */
public final class CalendarMethods {

	private CalendarMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getMyCalendars", CalendarMethods::calendars);
		server.service("addMyCalendar", CalendarMethods::addCalendar);
		server.service("updateMyCalendar", CalendarMethods::updateCalendar);
		server.service("deleteMyCalendar", CalendarMethods::deleteCalendar);
		server.service("getMyCalendarEvents", CalendarMethods::events);
		server.service("addMyCalendarEvent", CalendarMethods::addEvent);
		server.service("updateMyCalendarEvent", CalendarMethods::updateEvent);
		server.service("deleteMyCalendarEvent", CalendarMethods::deleteEvent);
	}

	/** getMyCalendars: {"message":{"list":[the caller's calendars]}}. */
	static String calendars(Map<String, String> params, CampusData data) throws JSONException {
		return Answers.message("list", new JSONArray(data.findAll("calendars", "CREATOR_ID", owner(params, data))));
	}

	/** addMyCalendar (calName, calDescription): a new calendar of the caller; "true". */
	static String addCalendar(Map<String, String> params, CampusData data) throws JSONException {
		String owner = owner(params, data);
		if (owner == null) {
			return answer(false);
		}
		JSONObject calendar = new JSONObject();
		calendar.put("RESOURCE_ID", data.nextId());
		calendar.put("CAL_NAME", params.get("calName"));
		calendar.put("CAL_DESCRIPTION", params.get("calDescription"));
		calendar.put("CAL_COLOR", "");
		calendar.put("CAL_TYPE", "1");
		calendar.put("CREATOR_ID", owner);
		calendar.put("CREATTIME", time(System.currentTimeMillis()));
		data.add("calendars", calendar);
		return answer(true);
	}

	/** updateMyCalendar (calendarId, calName, calDescription): renames the caller's calendar. */
	static String updateCalendar(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject calendar = own(data, "calendars", "RESOURCE_ID", params.get("calendarId"), params);
		if (calendar != null) {
			calendar.put("CAL_NAME", params.get("calName"));
			calendar.put("CAL_DESCRIPTION", params.get("calDescription"));
		}
		return answer(calendar != null);
	}

	/** deleteMyCalendar (calendarId): the caller's calendar goes, with its events. */
	static String deleteCalendar(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject calendar = own(data, "calendars", "RESOURCE_ID", params.get("calendarId"), params);
		if (calendar != null) {
			remove(data, "calendars", calendar);
			for (JSONObject event : data.findAll("calendarEvents", "CALENDARID", calendar.getString("RESOURCE_ID"))) {
				remove(data, "calendarEvents", event);
			}
		}
		return answer(calendar != null);
	}

	/**
	 * getMyCalendarEvents (beginTime, endTime in ms): the caller's events that begin in
	 * [beginTime, endTime), earliest first.
	 */
	static String events(Map<String, String> params, CampusData data) throws JSONException {
		long from = Long.parseLong(params.get("beginTime"));
		long to = Long.parseLong(params.get("endTime"));
		List<JSONObject> events = new ArrayList<JSONObject>();
		for (JSONObject event : data.findAll("calendarEvents", "CREATOR_ID", owner(params, data))) {
			long begin = event.getJSONObject("BEGIN_TIME").getLong("time");
			if (begin >= from && begin < to) {
				events.add(event);
			}
		}
		events.sort(Comparator.comparingLong(event -> event.optJSONObject("BEGIN_TIME").optLong("time")));
		return Answers.message("list", new JSONArray(events));
	}

	/**
	 * addMyCalendarEvent (calendarId, name, desc, advanceTime, beginTime, endTime, remindStyle): a
	 * new event in the caller's calendar.
	 */
	static String addEvent(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject calendar = own(data, "calendars", "RESOURCE_ID", params.get("calendarId"), params);
		if (calendar == null) {
			return answer(false);
		}
		JSONObject event = new JSONObject();
		event.put("EVENTID", data.nextId());
		event.put("CALENDARID", calendar.getString("RESOURCE_ID"));
		event.put("CREATOR_ID", calendar.getString("CREATOR_ID"));
		event.put("REMIND_STYLE", params.get("remindStyle"));
		data.add("calendarEvents", fill(event, params));
		return answer(true);
	}

	/** updateMyCalendarEvent (eventId, name, desc, advanceTime, beginTime, endTime). */
	static String updateEvent(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject event = own(data, "calendarEvents", "EVENTID", params.get("eventId"), params);
		if (event != null) {
			fill(event, params);
		}
		return answer(event != null);
	}

	/** deleteMyCalendarEvent (eventId). */
	static String deleteEvent(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject event = own(data, "calendarEvents", "EVENTID", params.get("eventId"), params);
		if (event != null) {
			remove(data, "calendarEvents", event);
		}
		return answer(event != null);
	}

	/** The event's fields from the request. */
	private static JSONObject fill(JSONObject event, Map<String, String> params) throws JSONException {
		event.put("EVENT_NAME", params.get("name"));
		event.put("EVENT_DESC", params.get("desc"));
		event.put("ADVANCE_TIME", Integer.parseInt(params.get("advanceTime")));
		event.put("BEGIN_TIME", time(Long.parseLong(params.get("beginTime"))));
		event.put("END_TIME", time(Long.parseLong(params.get("endTime"))));
		return event;
	}

	/** The caller's UUID, the owner of their calendars and events; null for an unknown caller. */
	private static String owner(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		return user == null ? null : user.getString("UUID");
	}

	/** The record of the section whose field is value, when the caller owns it; else null. */
	private static JSONObject own(CampusData data, String section, String field, String value,
			Map<String, String> params) throws JSONException {
		JSONObject record = data.find(section, field, value);
		String owner = owner(params, data);
		return record != null && owner != null && owner.equals(record.optString("CREATOR_ID")) ? record : null;
	}

	private static void remove(CampusData data, String section, JSONObject record) throws JSONException {
		JSONArray records = data.records(section);
		for (int i = 0; i < records.length(); i++) {
			if (records.get(i) == record) {
				records.remove(i);
				return;
			}
		}
	}

	private static JSONObject time(long millis) throws JSONException {
		return new JSONObject().put("time", millis);
	}

	/** What CalendarService takes as success: "true", else "false". */
	private static String answer(boolean done) {
		return Answers.message("string", String.valueOf(done));
	}
}
