// Stand-in for the campus server: the home screen's methods (notices, reminders, inbox messages, push).
package standin.campus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notices: "pimArticles" {RESOURCE_ID, PIM_TITLE, PIM_TYPE (a type's RESOURCE_ID),
 * BELONG_UNIT_ID, BELONG_UNIT_NAME, UNIT_LOGO, PLATE_NAME, CREATE_TIME {time}, VIEW_COUNT,
 * COMMENT_COUNT, CONTENT, affixList [{NAME, OTHER_NAME}]}, their filters "pimTypes"
 * {RESOURCE_ID, TYPE_NAME, ...} and "pimUnits" {UNIT_ID, UNIT_NAME, ...}. Reminders: "reminders"
 * {RESOURCE_ID, RC_ID, REMIND_USER_ID (the UUID reminded), REMIND_CONTENT, MODULE_DESC,
 * MODULE_SHOW_TEMPLE, ORIGINATOR_USER_ID/_NAME/_UNIT, REMIND_TIME {time}}, plus the pending
 * "friendRequests" (FriendMethods) to the caller as reminders of RC_ID "2". Inbox: "messages"
 * {MSG_ID, RESOURCE_ID (the thread), REPLY_ID, SEND_UID, SENDER_NAME, RECEIVE_UID, TITLE,
 * CONTENT, SEND_TIME {time}, STATUS, PHOTO_NAME}, UIDs being UUIDs. Push: "pushInfo"
 * {RESOURCE_ID, USER_ID (the UUID), TITLE, CONTENT}. Lists are paged by pageNo and pageSize.
 */
public final class HomeMethods {

	/** The reminder kind (RC_ID) of friend requests, whose rows the home screen accepts or ignores. */
	private static final String REQUESTS = "2";

	private HomeMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getPimQueryConditionList", HomeMethods::pimConditions);
		server.service("getInfoPimIFS", HomeMethods::pimPage);
		server.service("getInfoDetailPimIFS", HomeMethods::pimDetail);
		server.service("getRemindMenuList", HomeMethods::remindMenu);
		server.service("getRemindList", HomeMethods::remindList);
		server.service("getMessageInBoxList", HomeMethods::inbox);
		server.service("getInBoxMessageById", HomeMethods::thread);
		server.service("replyInMessage", HomeMethods::reply);
		server.service("getAndriodPushInfoIFS", HomeMethods::push);
	}

	/** getPimQueryConditionList: map of "typeList" and "unitList", the notices' filters. */
	static String pimConditions(Map<String, String> params, CampusData data) throws JSONException {
		return Answers.message("map", new JSONObject().put("typeList", data.records("pimTypes"))
				.put("unitList", data.records("pimUnits")));
	}

	/**
	 * getInfoPimIFS (pimType as 'id' or empty, unitId, pageNo, pageSize): the notices of that type
	 * and unit (empty: any), newest first, one page, without their content.
	 */
	static String pimPage(Map<String, String> params, CampusData data) throws JSONException {
		String type = params.getOrDefault("pimType", "").replace("'", "");
		String unit = params.getOrDefault("unitId", "");
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray articles = data.records("pimArticles");
		for (int i = 0; i < articles.length(); i++) {
			JSONObject article = articles.getJSONObject(i);
			if ((type.isEmpty() || type.equals(article.optString("PIM_TYPE")))
					&& (unit.isEmpty() || unit.equals(article.optString("BELONG_UNIT_ID")))) {
				found.add(CampusData.without(article, "CONTENT", "affixList"));
			}
		}
		newestFirst(found, "CREATE_TIME");
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/** getInfoDetailPimIFS (pimId): the notice with its content and attachments, read once more. */
	static String pimDetail(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject article = data.find("pimArticles", "RESOURCE_ID", params.get("pimId"));
		if (article == null) {
			return Answers.message("map", new JSONObject());
		}
		article.put("VIEW_COUNT", String.valueOf(article.optInt("VIEW_COUNT") + 1));
		return Answers.message("map", article);
	}

	/** getRemindMenuList (userId, idNumber): list of {RC_ID, RC_COUNT}, the caller's reminders by kind. */
	static String remindMenu(Map<String, String> params, CampusData data) throws JSONException {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (JSONObject remind : reminders(params, data)) {
			counts.merge(remind.optString("RC_ID"), 1, Integer::sum);
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			list.put(new JSONObject().put("RC_ID", count.getKey()).put("RC_COUNT", count.getValue()));
		}
		return Answers.message("list", list);
	}

	/** getRemindList (rc_id, pageNo, pageSize, userId, idNumber): the caller's reminders of that kind, newest first. */
	static String remindList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject remind : reminders(params, data)) {
			if (remind.optString("RC_ID").equals(params.get("rc_id"))) {
				found.add(remind);
			}
		}
		newestFirst(found, "REMIND_TIME");
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/** The caller's reminders: their "reminders" records and the friend requests to them. */
	private static List<JSONObject> reminders(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String me = user == null ? null : user.optString("UUID");
		List<JSONObject> found = new ArrayList<JSONObject>(data.findAll("reminders", "REMIND_USER_ID", me));
		for (JSONObject request : data.findAll("friendRequests", "RECEIVE_UID", me)) {
			JSONObject sender = person(data, request.optString("SEND_UID"));
			String name = sender == null ? "" : sender.optString("USER_FULLNAME");
			String unit = sender == null ? "" : sender.optString("UNIT_NAME");
			found.add(new JSONObject().put("RESOURCE_ID", request.optString("RESOURCE_ID")).put("RC_ID", REQUESTS)
					.put("REMIND_USER_ID", me).put("REMIND_CONTENT", "好友请求").put("MODULE_NAME", "friend")
					.put("MODULE_DESC", "好友").put("MODULE_SHOW_TEMPLE", "{who}（{unitName}）请求加您为好友：" + request.optString("MESSAGE"))
					.put("ORIGINATOR_USER_ID", request.optString("SEND_UID")).put("ORIGINATOR_USER_NAME", name)
					.put("ORIGINATOR_USER_UNIT", unit).put("REMIND_TIME", request.opt("TIME")));
		}
		return found;
	}

	/** A user or friendPeople record by UUID; null when none. */
	private static JSONObject person(CampusData data, String uuid) throws JSONException {
		JSONObject user = UserMethods.user(data, uuid);
		return user != null ? user : data.find("friendPeople", "UUID", uuid);
	}

	/** getMessageInBoxList (userId, idNumber, pageNo, pageSize): the messages to the caller, newest first. */
	static String inbox(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		List<JSONObject> found = data.findAll("messages", "RECEIVE_UID", user == null ? null : user.optString("UUID"));
		newestFirst(found, "SEND_TIME");
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/**
	 * getInBoxMessageById (msgId, resourceId): map of "msglist", the messages of the thread
	 * resourceId oldest first, and "affixList" (none).
	 */
	static String thread(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> found = data.findAll("messages", "RESOURCE_ID", params.get("resourceId"));
		newestFirst(found, "SEND_TIME");
		Collections.reverse(found);
		return Answers.message("map", new JSONObject().put("msglist", new JSONArray(found))
				.put("affixList", new JSONArray()));
	}

	/**
	 * replyInMessage (msg_id, send_uid, receive_uid, title, content, user_name): stores the reply in
	 * the thread of message msg_id; "true", or "false" when that message or the receiver is unknown.
	 */
	static String reply(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject replied = data.find("messages", "MSG_ID", params.get("msg_id"));
		JSONObject sender = UserMethods.user(data, params.get("send_uid"));
		if (replied == null || person(data, params.get("receive_uid")) == null || sender == null) {
			CampusServer.log("reply refused: " + params);
			return Answers.message("string", "false");
		}
		data.add("messages", new JSONObject().put("MSG_ID", data.nextId())
				.put("RESOURCE_ID", replied.optString("RESOURCE_ID")).put("REPLY_ID", params.get("msg_id"))
				.put("SEND_UID", sender.optString("UUID")).put("SENDER_NAME", params.get("user_name"))
				.put("RECEIVE_UID", params.get("receive_uid")).put("TITLE", params.get("title"))
				.put("CONTENT", params.get("content")).put("SEND_TIME", new JSONObject().put("time", System.currentTimeMillis()))
				.put("STATUS", "0").put("PHOTO_NAME", sender.optString("AVATAR_M_ID")));
		return Answers.message("string", "true");
	}

	/** getAndriodPushInfoIFS (userId, deviceId): list of the user's pending pushes {TITLE, CONTENT}. */
	static String push(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.user(data, params.get("userId"));
		return Answers.message("list", new JSONArray(data.findAll("pushInfo", "USER_ID",
				user == null ? null : user.optString("UUID"))));
	}

	private static void newestFirst(List<JSONObject> records, String timeField) {
		records.sort(Comparator.comparingLong((JSONObject record) -> record.optJSONObject(timeField) == null ? 0
				: -record.optJSONObject(timeField).optLong("time")));
	}

	/** One page (pageNo, pageSize) of the records: {"list", "pagemanager" {totalCount, pageNo}}. */
	private static JSONObject page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		return Pages.page(records, params);
	}

}
