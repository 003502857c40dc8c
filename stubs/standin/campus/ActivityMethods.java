// Stand-in for the campus server: the campus activity methods that ActivityApi calls, answered
// from the "activities" and "activityMembers" sections of the data.
package standin.campus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activities, as ActivityInfo reads them: RESOURCE_ID, EVENTS_NAME, EVENTS_TYPE ("0" to "5", the
 * list filter's types), EVENTS_CREATE_TYPE__NAME, EVENTS_PLACE, EVENTS_UNIT, EVENTS_INTRODUCE,
 * EVENTS_ORGANIGER_ID (the creator's UUID), USERNAME, EVENTS_START_TIME / EVENTS_END_TIME /
 * EVENTS_CREATE_TIME {time}, EVENTS_PHOTO_160, photoList. Members: {RESOURCE_ID, USER_ID (UUID),
 * KIND "join" or "interest"}; answers count them as EVENTS_JOIN_COUNT and EVENTS_INTEREST_COUNT.
 */
public final class ActivityMethods {

	private static final String ACTIVITIES = "activities";

	private static final String MEMBERS = "activityMembers";

	private ActivityMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getMyAllActivityListByType", ActivityMethods::allList);
		server.service("getMyFriendActivityList", ActivityMethods::friendList);
		server.service("getMyActivityListByType", ActivityMethods::myList);
		server.service("getActivityDetail", ActivityMethods::detail);
	}

	/**
	 * getMyAllActivityListByType (type, orderType, pageNo, pageSize): every activity, of the type
	 * when one is given; orderType 1 the most joined and interested first, 2 the soonest ending
	 * first, none as stored.
	 */
	static String allList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> activities = new ArrayList<JSONObject>();
		JSONArray records = data.records(ACTIVITIES);
		for (int i = 0; i < records.length(); i++) {
			JSONObject activity = records.getJSONObject(i);
			if (params.get("type") == null || params.get("type").equals(activity.optString("EVENTS_TYPE"))) {
				activities.add(activity);
			}
		}
		if ("1".equals(params.get("orderType"))) {
			Collections.sort(activities, Comparator.comparingInt(
					(JSONObject activity) -> members(data, activity, "join") + members(data, activity, "interest"))
					.reversed());
		} else if ("2".equals(params.get("orderType"))) {
			Collections.sort(activities, Comparator.comparingLong(
					(JSONObject activity) -> activity.optJSONObject("EVENTS_END_TIME").optLong("time")));
		}
		return page(activities, params, data);
	}

	/**
	 * getMyFriendActivityList (userId, pageNo, pageSize): the activities that the caller's friends
	 * created or join.
	 */
	static String friendList(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		List<String> friends = user == null ? new ArrayList<String>() : friendsOf(data, user);
		List<JSONObject> activities = new ArrayList<JSONObject>();
		JSONArray records = data.records(ACTIVITIES);
		for (int i = 0; i < records.length(); i++) {
			JSONObject activity = records.getJSONObject(i);
			boolean byFriend = friends.contains(activity.optString("EVENTS_ORGANIGER_ID"));
			for (JSONObject member : data.findAll(MEMBERS, "RESOURCE_ID", activity.optString("RESOURCE_ID"))) {
				byFriend = byFriend || member.optString("KIND").equals("join")
						&& friends.contains(member.optString("USER_ID"));
			}
			if (byFriend) {
				activities.add(activity);
			}
		}
		return page(activities, params, data);
	}

	/**
	 * getMyActivityListByType (type: create, interest, join or all; pageNo, pageSize): the
	 * activities the caller created, is interested in, joins, or any of these.
	 */
	static String myList(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String type = params.get("type");
		List<JSONObject> activities = new ArrayList<JSONObject>();
		JSONArray records = data.records(ACTIVITIES);
		for (int i = 0; user != null && i < records.length(); i++) {
			JSONObject activity = records.getJSONObject(i);
			String uuid = user.optString("UUID");
			boolean mine = ("all".equals(type) || "create".equals(type))
					&& uuid.equals(activity.optString("EVENTS_ORGANIGER_ID"));
			for (JSONObject member : data.findAll(MEMBERS, "RESOURCE_ID", activity.optString("RESOURCE_ID"))) {
				mine = mine || uuid.equals(member.optString("USER_ID"))
						&& ("all".equals(type) || member.optString("KIND").equals(type));
			}
			if (mine) {
				activities.add(activity);
			}
		}
		return page(activities, params, data);
	}

	/**
	 * getActivityDetail (resourceId): {"message":{"list":[the activity with its commentList]}};
	 * no list when there is no such activity.
	 */
	static String detail(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject activity = data.find(ACTIVITIES, "RESOURCE_ID", params.get("resourceId"));
		JSONObject message = new JSONObject();
		if (activity == null) {
			CampusServer.log("no activity " + params.get("resourceId"));
		} else {
			JSONObject shown = counted(data, activity);
			shown.put("commentList", CommentMethods.of(data, activity.optString("RESOURCE_ID")));
			message.put("list", new JSONArray().put(shown));
		}
		return new JSONObject().put("message", message).toString();
	}

	/** The UUIDs of the user's friends, from the friend module's "friends" {OWNER_ID, FRIEND_ID}. */
	private static List<String> friendsOf(CampusData data, JSONObject user) throws JSONException {
		List<String> friends = new ArrayList<String>();
		for (JSONObject side : data.findAll("friends", "OWNER_ID", user.optString("UUID"))) {
			friends.add(side.optString("FRIEND_ID"));
		}
		return friends;
	}

	/** One page (pageNo, pageSize) of the activities with their counts, and the pagemanager. */
		/** One page (pageNo, pageSize) of the activities with their counts, and the pagemanager. */
	private static String page(List<JSONObject> activities, Map<String, String> params, CampusData data)
			throws JSONException {
		return new JSONObject().put("message", Pages.page(activities, params, activity -> counted(data, activity)))
				.toString();
	}

	/** A copy of the activity with EVENTS_JOIN_COUNT and EVENTS_INTEREST_COUNT from its members. */
	private static JSONObject counted(CampusData data, JSONObject activity) throws JSONException {
		JSONObject shown = CampusData.without(activity);
		shown.put("EVENTS_JOIN_COUNT", String.valueOf(members(data, activity, "join")));
		shown.put("EVENTS_INTEREST_COUNT", String.valueOf(members(data, activity, "interest")));
		return shown;
	}

	private static int members(CampusData data, JSONObject activity, String kind) {
		int count = 0;
		try {
			for (JSONObject member : data.findAll(MEMBERS, "RESOURCE_ID", activity.optString("RESOURCE_ID"))) {
				if (member.optString("KIND").equals(kind)) {
					count++;
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return count;
	}
}
