// Stand-in for the campus server: the friend methods that FriendService calls.
package standin.campus;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * People are the "users" and the records of "friendPeople" (the same fields: UUID, USER_ID,
 * ID_NUMBER, USER_FULLNAME, UNIT_NAME, USER_SEX, MOBILE, EMAIL, BIRTHDAY yyyy-MM-dd,
 * AVATAR_M_ID); the app names a person by UUID (it sends its own as "userId" and gets others' as
 * USER_ID). "friends" holds each side of a friendship {OWNER_ID, FRIEND_ID, GROUP_ID, IS_OFTEN};
 * "friendGroups" the owners' groups {GROUP_ID, GROUP_NAME, GROUP_TYPE, OWNER_ID}; "friendRequests"
 * the pending requests {RESOURCE_ID, SEND_UID, RECEIVE_UID, MESSAGE, TIME {time}};
 * "friendPrivacy" each person's FRIEND_REQ by UUID: "1" anyone may add them, "2" (the default) a
 * request with a message, "3" nobody. Lists are paged by pageNo and pageSize.
 */
public final class FriendMethods {

	/** The group every friend is in; the app opens it as "ALL_FRIENDS". */
	private static final String ALL_GROUP = "0";

	private FriendMethods() {
	}

	public static void register(CampusServer server) {
		server.service("queryFriendByKey", FriendMethods::queryByKey);
		server.service("getFriendInfo", FriendMethods::info);
		server.service("queryMyFriendsTelePhone", FriendMethods::telephones);
		server.service("getOftenFriends", FriendMethods::often);
		server.service("toggleOften", FriendMethods::toggleOften);
		server.service("delFriendRelation", FriendMethods::delete);
		server.service("queryMaybeFriend", FriendMethods::maybe);
		server.service("queryPerson", FriendMethods::persons);
		server.service("getPrivacyByUserId", FriendMethods::privacy);
		server.service("sendFriendRequest", FriendMethods::sendRequest);
		server.service("getApplyFriends", FriendMethods::requests);
		server.service("agreeFriendQuest", FriendMethods::agree);
		server.service("ignoreFriendQuest", FriendMethods::ignore);
	}

	/**
	 * queryFriendByKey (userId, key, groupId, pageNo, pageSize): map of "result1", the caller's
	 * friends of the group ("ALL_FRIENDS" all) whose name holds key, one page; "result2", the
	 * caller's groups with NUMBERS, "全部好友" (GROUP_ID "0") first; and "pagemanager".
	 */
	static String queryByKey(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		String group = params.get("groupId");
		String key = params.get("key") == null ? "" : params.get("key");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject side : data.findAll("friends", "OWNER_ID", me)) {
			JSONObject friend = person(data, side.optString("FRIEND_ID"));
			if (friend != null && friend.optString("USER_FULLNAME").contains(key)
					&& ("ALL_FRIENDS".equals(group) || side.optString("GROUP_ID").equals(group))) {
				found.add(item(data, me, friend).put("IS_OFTEN", side.optString("IS_OFTEN", "0")));
			}
		}
		JSONArray groups = new JSONArray().put(new JSONObject().put("GROUP_ID", ALL_GROUP)
				.put("GROUP_NAME", "全部好友").put("GROUP_TYPE", "0")
				.put("NUMBERS", String.valueOf(data.findAll("friends", "OWNER_ID", me).size())));
		for (JSONObject g : data.findAll("friendGroups", "OWNER_ID", me)) {
			int members = 0;
			for (JSONObject side : data.findAll("friends", "OWNER_ID", me)) {
				members += side.optString("GROUP_ID").equals(g.optString("GROUP_ID")) ? 1 : 0;
			}
			groups.put(CampusData.without(g, "OWNER_ID").put("NUMBERS", String.valueOf(members)));
		}
		JSONObject map = page(found, params).put("result2", groups);
		map.put("result1", map.remove("list"));
		return Answers.message("map", map);
	}

	/** getFriendInfo (userId, friendId): the person's card as a map; an empty map when unknown. */
	static String info(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject friend = person(data, params.get("friendId"));
		return Answers.message("map", friend == null ? new JSONObject() : card(friend));
	}

	/** queryMyFriendsTelePhone (userId, key): the cards of the caller's friends whose name holds key. */
	static String telephones(Map<String, String> params, CampusData data) throws JSONException {
		String key = params.get("key") == null ? "" : params.get("key");
		JSONArray list = new JSONArray();
		for (JSONObject side : data.findAll("friends", "OWNER_ID", me(params, data))) {
			JSONObject friend = person(data, side.optString("FRIEND_ID"));
			if (friend != null && friend.optString("USER_FULLNAME").contains(key)) {
				list.put(card(friend));
			}
		}
		return Answers.message("list", list);
	}

	/** getOftenFriends (userId, pageNo, pageSize): the caller's friends marked often, one page. */
	static String often(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject side : data.findAll("friends", "OWNER_ID", me)) {
			JSONObject friend = person(data, side.optString("FRIEND_ID"));
			if (friend != null && "1".equals(side.optString("IS_OFTEN"))) {
				found.add(item(data, me, friend).put("IS_OFTEN", "1"));
			}
		}
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/** toggleOften (friendId, userId, state): marks the friend often ("1") or not ("0"); "true" when done. */
	static String toggleOften(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject side = side(data, me(params, data), uuid(data, params.get("friendId")));
		String state = params.get("state");
		boolean done = side != null && ("1".equals(state) || "0".equals(state));
		if (done) {
			side.put("IS_OFTEN", state);
		}
		return Answers.message("string", String.valueOf(done));
	}

	/** delFriendRelation (userId, friendId): ends the friendship on both sides. */
	static String delete(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		String friend = uuid(data, params.get("friendId"));
		JSONObject side = side(data, me, friend);
		if (side == null) {
			return Answers.message("string", "删除好友失败！");
		}
		remove(data, "friends", side);
		remove(data, "friends", side(data, friend, me));
		return Answers.message("string", "删除好友成功！");
	}

	/**
	 * queryMaybeFriend (userId, pageNo, pageSize): the people who are neither the caller nor the
	 * caller's friends, most friends in common first, with NUMBERS.
	 */
	static String maybe(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject someone : people(data)) {
			String uuid = someone.optString("UUID");
			if (!uuid.equals(me) && side(data, me, uuid) == null) {
				found.add(item(data, me, someone));
			}
		}
		found.sort(Comparator.comparingInt((JSONObject item) -> -Integer.parseInt(item.optString("NUMBERS"))));
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/**
	 * queryPerson (name, sex, userId, pageNo, pageSize): the people but the caller whose name holds
	 * name (every one for an empty name), of sex "1" 男 or "2" 女 (any other: both).
	 */
	static String persons(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		String name = params.get("name") == null ? "" : params.get("name");
		String sex = "1".equals(params.get("sex")) ? "男" : "2".equals(params.get("sex")) ? "女" : null;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject someone : people(data)) {
			if (!someone.optString("UUID").equals(me) && someone.optString("USER_FULLNAME").contains(name)
					&& (sex == null || sex.equals(someone.optString("USER_SEX")))) {
				found.add(item(data, me, someone));
			}
		}
		return new JSONObject().put("message", page(found, params)).toString();
	}

	/**
	 * getPrivacyByUserId (userId, friendId): map with the friend's FRIEND_REQ. The app takes "1" as
	 * "added" and sends nothing more, so with "1" this call makes the friendship.
	 */
	static String privacy(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		String friend = uuid(data, params.get("friendId"));
		String setting = friend == null ? "3" : data.section("friendPrivacy").optString(friend, "2");
		if ("1".equals(setting) && me != null && !me.equals(friend) && side(data, me, friend) == null) {
			befriend(data, me, friend);
		}
		return Answers.message("map", new JSONObject().put("FRIEND_REQ", setting));
	}

	/**
	 * sendFriendRequest (userId, friendId, message, userName, unitId, unitName): "1" stored, "0"
	 * the caller's request is already pending, "-1" already friends, "2" the friend has already
	 * asked the caller.
	 */
	static String sendRequest(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		String friend = uuid(data, params.get("friendId"));
		String answer;
		if (me == null || friend == null || side(data, me, friend) != null) {
			answer = "-1";
		} else if (request(data, me, friend) != null) {
			answer = "0";
		} else if (request(data, friend, me) != null) {
			answer = "2";
		} else {
			String id = data.nextId();
			data.add("friendRequests", new JSONObject().put("RESOURCE_ID", id).put("SEND_UID", me)
					.put("RECEIVE_UID", friend).put("MESSAGE", params.get("message"))
					.put("TIME", new JSONObject().put("time", System.currentTimeMillis())));
			answer = "1";
		}
		return Answers.message("string", answer);
	}

	/** getApplyFriends (userId): the requests to the caller, with the senders' names and units. */
	static String requests(Map<String, String> params, CampusData data) throws JSONException {
		String me = me(params, data);
		JSONArray list = new JSONArray();
		for (JSONObject request : data.findAll("friendRequests", "RECEIVE_UID", me)) {
			JSONObject sender = person(data, request.optString("SEND_UID"));
			if (sender != null) {
				JSONObject item = item(data, me, sender);
				list.put(CampusData.without(request, "RECEIVE_UID").put("USER_NAME", item.get("USER_NAME"))
						.put("UNIT_NAME", item.get("UNIT_NAME")).put("AVATAR_S_ID", item.get("AVATAR_S_ID"))
						.put("NUMBERS", item.get("NUMBERS")));
			}
		}
		return Answers.message("list", list);
	}

	/** agreeFriendQuest (userId, friendId, resourceId): the caller accepts the request; both become friends. */
	static String agree(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject request = own(params, data);
		if (request == null) {
			return Answers.message("string", "添加好友失败！");
		}
		remove(data, "friendRequests", request);
		if (side(data, request.optString("RECEIVE_UID"), request.optString("SEND_UID")) == null) {
			befriend(data, request.optString("RECEIVE_UID"), request.optString("SEND_UID"));
		}
		return Answers.message("string", "添加好友成功！");
	}

	/** ignoreFriendQuest (resourceId, userId): drops the request to the caller; "SUCCESS" when done. */
	static String ignore(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject request = own(params, data);
		if (request != null) {
			remove(data, "friendRequests", request);
		}
		return Answers.message("string", request == null ? "FAIL" : "SUCCESS");
	}

	/** The caller's UUID; null for an unknown caller. */
	private static String me(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		return user == null ? null : user.optString("UUID");
	}

	/** The user or friendPeople record whose UUID, USER_ID or ID_NUMBER is key; null when none. */
	private static JSONObject person(CampusData data, String key) throws JSONException {
		JSONObject user = UserMethods.user(data, key);
		if (user != null) {
			return user;
		}
		for (String field : new String[] { "UUID", "USER_ID", "ID_NUMBER" }) {
			JSONObject someone = data.find("friendPeople", field, key);
			if (someone != null) {
				return someone;
			}
		}
		return null;
	}

	private static String uuid(CampusData data, String key) throws JSONException {
		JSONObject someone = person(data, key);
		return someone == null ? null : someone.optString("UUID");
	}

	/** The users, then the friendPeople. */
	private static List<JSONObject> people(CampusData data) throws JSONException {
		List<JSONObject> people = new ArrayList<JSONObject>();
		for (String section : new String[] { "users", "friendPeople" }) {
			JSONArray records = data.records(section);
			for (int i = 0; i < records.length(); i++) {
				people.add(records.getJSONObject(i));
			}
		}
		return people;
	}

	/** The owner's side of the friendship with friend; null when they are not friends. */
	private static JSONObject side(CampusData data, String owner, String friend) throws JSONException {
		for (JSONObject side : data.findAll("friends", "OWNER_ID", owner)) {
			if (side.optString("FRIEND_ID").equals(friend)) {
				return side;
			}
		}
		return null;
	}

	/** Makes both sides of a friendship, each in its owner's first group. */
	private static void befriend(CampusData data, String one, String other) throws JSONException {
		for (String[] pair : new String[][] { { one, other }, { other, one } }) {
			JSONObject first = data.find("friendGroups", "OWNER_ID", pair[0]);
			data.add("friends", new JSONObject().put("OWNER_ID", pair[0]).put("FRIEND_ID", pair[1])
					.put("GROUP_ID", first == null ? "" : first.optString("GROUP_ID")).put("IS_OFTEN", "0"));
		}
	}

	/** The pending request from sender to receiver; null when none. */
	private static JSONObject request(CampusData data, String sender, String receiver) throws JSONException {
		for (JSONObject request : data.findAll("friendRequests", "SEND_UID", sender)) {
			if (request.optString("RECEIVE_UID").equals(receiver)) {
				return request;
			}
		}
		return null;
	}

	/** The request resourceId when it is to the caller; null otherwise. */
	private static JSONObject own(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject request = data.find("friendRequests", "RESOURCE_ID", params.get("resourceId"));
		String me = me(params, data);
		return request != null && request.optString("RECEIVE_UID").equals(me) ? request : null;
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

	/** A person as FriendItem reads them, NUMBERS the friends they have in common with me. */
	private static JSONObject item(CampusData data, String me, JSONObject someone) throws JSONException {
		int common = 0;
		for (JSONObject side : data.findAll("friends", "OWNER_ID", someone.optString("UUID"))) {
			common += side(data, me, side.optString("FRIEND_ID")) != null ? 1 : 0;
		}
		return new JSONObject().put("USER_ID", someone.optString("UUID"))
				.put("USER_NAME", someone.optString("USER_FULLNAME")).put("UNIT_NAME", someone.optString("UNIT_NAME"))
				.put("ID_NUMBER", someone.optString("ID_NUMBER")).put("AVATAR_S_ID", someone.optString("AVATAR_M_ID"))
				.put("NUMBERS", String.valueOf(common));
	}

	/** A person as FriendInfo reads them. */
	private static JSONObject card(JSONObject someone) throws JSONException {
		JSONObject card = new JSONObject().put("USER_ID", someone.optString("UUID"))
				.put("USER_NAME", someone.optString("USER_FULLNAME")).put("MOBILE", someone.optString("MOBILE"))
				.put("EMAIL", someone.optString("EMAIL")).put("UNIT_NAME", someone.optString("UNIT_NAME"))
				.put("AVATAR_S_ID", someone.optString("AVATAR_M_ID"));
		if (!someone.optString("BIRTHDAY").isEmpty()) {
			card.put("BIRTHDAY", new JSONObject().put("time", LocalDate.parse(someone.optString("BIRTHDAY"))
					.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
		}
		return card;
	}

	/** One page (pageNo, pageSize) of the records: {"list", "pagemanager" {totalCount, pageNo}}. */
		/** One page (pageNo, pageSize) of the records: {"list", "pagemanager" {totalCount, pageNo}}. */
	private static JSONObject page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		return Pages.page(records, params);
	}

	}
