// Stand-in for the campus server: the office mail and document methods.
package standin.campus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Office mail ("mails" section): each mail as EmailItem reads it (RESOURCE_ID, TITLE, SENDOR_*,
 * CREATE_TIME {time}, IS_* flags), its CONTENT, its RECEIVERS (USER_ID = the user's UUID,
 * USER_NAME, UNIT_ID, UNIT_NAME, IS_READ) and its AFFIXLIST (AFFIX_NAME, AFFIX_OTHER_NAME = the
 * file's URL, AFFIX_TYPE). A user's inbox holds the mails that list them among the receivers,
 * their outbox the mails whose SENDOR_USER_ID is theirs.
 * <p>
 * Office documents ("officeItems" section): each as OfficeItem reads it (BID, BTITLE, BTYPE,
 * CREATEUSERID, CREATEUSERNAME, DEPT_NAME, CREATETIME {time}, TEMPLATEINSTANCEID = its process
 * instance, ...) plus HANDLER_ID, the user whose to-do item it is while STATUS is "1"; completing
 * it sets STATUS to "2". Users are their UUIDs (currentUserId).
 */
public final class OfficeMethods {

	private OfficeMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getEmailReceiveList", OfficeMethods::inbox);
		server.service("getEmailSendList", OfficeMethods::outbox);
		server.service("getEmailDetailPersonal", OfficeMethods::mail);
		server.ifs("myOfficeList", OfficeMethods::officeList);
		server.ifs("myWorkitemList", OfficeMethods::workitemList);
		server.ifs("doComplete", OfficeMethods::complete);
	}

	/** getEmailReceiveList (userId, idNumber, pageNo, pageSize): the caller's received mails. */
	static String inbox(Map<String, String> params, CampusData data) throws JSONException {
		String uuid = uuid(params, data);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject mail : newestFirst(data)) {
			JSONObject receiver = receiver(mail, uuid);
			if (receiver != null) {
				JSONObject row = row(mail);
				row.put("RECEIVE_USER_ID", receiver.optString("USER_ID"));
				row.put("RECEIVE_USER_NAME", receiver.optString("USER_NAME"));
				row.put("IS_READ", receiver.optString("IS_READ", "0"));
				rows.add(row);
			}
		}
		return page(rows, params);
	}

	/** getEmailSendList (userId, idNumber, pageNo, pageSize): the caller's sent mails. */
	static String outbox(Map<String, String> params, CampusData data) throws JSONException {
		String uuid = uuid(params, data);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject mail : newestFirst(data)) {
			if (uuid != null && uuid.equals(mail.optString("SENDOR_USER_ID"))) {
				JSONObject row = row(mail);
				List<String> ids = new ArrayList<String>();
				List<String> names = new ArrayList<String>();
				JSONArray receivers = mail.optJSONArray("RECEIVERS");
				for (int i = 0; receivers != null && i < receivers.length(); i++) {
					ids.add(receivers.getJSONObject(i).optString("USER_ID"));
					names.add(receivers.getJSONObject(i).optString("USER_NAME"));
				}
				row.put("RECEIVE_USER_ID", String.join(",", ids));
				row.put("RECEIVE_USER_NAME", String.join(",", names));
				row.put("IS_READ", "1");
				rows.add(row);
			}
		}
		return page(rows, params);
	}

	/**
	 * getEmailDetailPersonal (oaEmailId, userId, idNumber, isRead, ...): the mail, if the caller
	 * sent or received it, as EmailDetail reads it: its content JSONP-wrapped as the app unwraps
	 * it, the caller's receive record first in RECEIVELIST. A receiver's copy is read from now on.
	 */
	static String mail(Map<String, String> params, CampusData data) throws JSONException {
		String uuid = uuid(params, data);
		JSONObject mail = data.find("mails", "RESOURCE_ID", params.get("oaEmailId"));
		JSONArray list = new JSONArray();
		JSONObject own = mail == null ? null : receiver(mail, uuid);
		if (mail != null && (own != null || mail.optString("SENDOR_USER_ID").equals(uuid))) {
			JSONArray receiveList = new JSONArray();
			JSONArray receivers = mail.optJSONArray("RECEIVERS");
			if (own != null) {
				own.put("IS_READ", "1");
				receiveList.put(receiveRecord(mail, own));
			}
			for (int i = 0; receivers != null && i < receivers.length(); i++) {
				if (receivers.getJSONObject(i) != own) {
					receiveList.put(receiveRecord(mail, receivers.getJSONObject(i)));
				}
			}
			JSONObject detail = new JSONObject();
			detail.put("RESOURCE_ID", mail.optString("RESOURCE_ID"));
			detail.put("OAEMAIL_TITLE", mail.optString("TITLE"));
			detail.put("OAEMAIL_CONTENT", "callback("
					+ new JSONObject().put("result", mail.optString("CONTENT")) + ")");
			detail.put("OAEMAIL_USER_ID", mail.optString("SENDOR_USER_ID"));
			detail.put("OAEMAIL_USER_NAME", mail.optString("SENDOR_USER_NAME"));
			detail.put("OAEMAIL_UNIT_ID", mail.optString("SENDOR_UNIT_ID"));
			detail.put("CREATE_TIME", mail.opt("CREATE_TIME"));
			for (String flag : new String[] { "IS_DRAFT", "IS_DELETE", "IS_RECEIPT", "IS_SMS" }) {
				detail.put(flag, mail.optString(flag, "0"));
			}
			detail.put("IS_HAVE_AFFIX", affixes(mail).length() > 0 ? "1" : "0");
			detail.put("AFFIXLIST", affixes(mail));
			detail.put("RECEIVELIST", receiveList);
			list.put(detail);
		}
		return Answers.message("list", list);
	}

	/** myOfficeList (currentUserId, btitle, btype): the documents the user drafted. */
	static String officeList(Map<String, String> params, CampusData data) throws JSONException {
		return documents(data.findAll("officeItems", "CREATEUSERID", params.get("currentUserId")), params);
	}

	/** myWorkitemList (currentUserId, btitle, btype): the documents waiting for the user. */
	static String workitemList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> open = new ArrayList<JSONObject>();
		for (JSONObject item : data.findAll("officeItems", "HANDLER_ID", params.get("currentUserId"))) {
			if ("1".equals(item.optString("STATUS"))) {
				open.add(item);
			}
		}
		return documents(open, params);
	}

	/**
	 * doComplete (procInstId, currentUserId): completes the user's open to-do item of that
	 * process; "1" when done, "0" when the user has none.
	 */
	static String complete(Map<String, String> params, CampusData data) throws JSONException {
		boolean done = false;
		for (JSONObject item : data.findAll("officeItems", "TEMPLATEINSTANCEID", params.get("procInstId"))) {
			if ("1".equals(item.optString("STATUS"))
					&& item.optString("HANDLER_ID").equals(params.get("currentUserId"))) {
				item.put("STATUS", "2");
				done = true;
			}
		}
		return new JSONObject().put("message",
				new JSONObject().put("map", new JSONObject().put("string", done ? "1" : "0"))).toString();
	}

	/** The documents matching btitle (part of the title) and btype when given, as one page. */
	private static String documents(List<JSONObject> items, Map<String, String> params) throws JSONException {
		String title = params.getOrDefault("btitle", "");
		String type = params.getOrDefault("btype", "");
		JSONArray list = new JSONArray();
		for (JSONObject item : items) {
			if (item.optString("BTITLE").contains(title) && (type.isEmpty() || type.equals(item.optString("BTYPE")))) {
				list.put(CampusData.without(item, "HANDLER_ID"));
			}
		}
		JSONObject map = new JSONObject().put("list", list)
				.put("pagemanager", new JSONObject().put("totalCount", list.length()).put("pageNo", 1));
		return Answers.message("map", map);
	}

	/** The caller's UUID (the mails' user key); null when unknown. */
	private static String uuid(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		return user == null ? null : user.optString("UUID");
	}

	private static List<JSONObject> newestFirst(CampusData data) throws JSONException {
		JSONArray mails = data.records("mails");
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (int i = 0; i < mails.length(); i++) {
			sorted.add(mails.getJSONObject(i));
		}
		Collections.sort(sorted, (a, b) -> Long.compare(time(b), time(a)));
		return sorted;
	}

	private static long time(JSONObject mail) {
		JSONObject time = mail.optJSONObject("CREATE_TIME");
		return time == null ? 0 : time.optLong("time");
	}

	/** The mail's receive record of the user; null when the user did not receive it. */
	private static JSONObject receiver(JSONObject mail, String uuid) throws JSONException {
		JSONArray receivers = mail.optJSONArray("RECEIVERS");
		for (int i = 0; uuid != null && receivers != null && i < receivers.length(); i++) {
			if (uuid.equals(receivers.getJSONObject(i).optString("USER_ID"))) {
				return receivers.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject row(JSONObject mail) throws JSONException {
		JSONObject row = CampusData.without(mail, "RECEIVERS", "AFFIXLIST");
		row.put("IS_HAVE_AFFIX", affixes(mail).length() > 0 ? "1" : "0");
		return row;
	}

	private static JSONObject receiveRecord(JSONObject mail, JSONObject receiver) throws JSONException {
		return CampusData.without(receiver).put("OAEMAIL_ID", mail.optString("RESOURCE_ID"));
	}

	private static JSONArray affixes(JSONObject mail) {
		JSONArray affixes = mail.optJSONArray("AFFIXLIST");
		return affixes == null ? new JSONArray() : affixes;
	}

	/** Page pageNo (from 1) of pageSize rows, with the pagemanager EmailListResult reads. */
		/** Page pageNo (from 1) of pageSize rows, with the pagemanager EmailListResult reads. */
	private static String page(List<JSONObject> rows, Map<String, String> params) throws JSONException {
		return new JSONObject().put("message", Pages.page(rows, params)).toString();
	}

	}
