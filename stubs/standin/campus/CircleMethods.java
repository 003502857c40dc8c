// Stand-in for the campus server: the circle and fresh-feed methods.
package standin.campus;

import com.neusoft.edu.api.ApiContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circles ("circles": CIRCLE_ID, CIRCLE_NAME, CIRCLE_TYPE "1" a unit circle or "2" a group
 * circle, LOGO) and their members ("circleMembers": CIRCLE_ID, USER_ID the member's UUID).
 * The fresh feed is made from the data as the app's FreshItem reads it: the talks ("conversation",
 * in their circle), the blogs ("log"), the albums with photos ("uploadPicture", in their circle
 * if they have one) and the status updates, microblogs and votes of the "fresh" section
 * (FRESH_ID, FRESH_TYPE "state", "microblog" or "vote", USER_ID, FRESH_TITLE, FRESH_TEXT,
 * CIRCLE_ID, CREATE_DATE). APP_ID is the item's id, which the app opens it by and comments name
 * as modulePKId; each item carries its latest NUM comments (CommentMethods). Feeds are newest
 * first, in windows of 10 ending at ROWNUMBER, of the items not newer than END_TIME; the answer's
 * END_TIME is that bound (the newest item's time when the call sent none).
 */
public final class CircleMethods {

	private static final int WINDOW = 10;

	private CircleMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getCircleList", CircleMethods::circleList);
		server.service("getOneCircleInfo", CircleMethods::circleInfo);
		server.service("getOneCircleFresh", CircleMethods::circleFresh);
		server.service("getPersonalPageInfo", CircleMethods::personalInfo);
		server.service("getPersonalFresh", CircleMethods::personalFresh);
		server.service("getMyCircleFresh", CircleMethods::myCircleFresh);
	}

	/**
	 * getCircleList (USER_ID, ID_NUMBER): the caller's unit circles (ORDER_ID "1") and group
	 * circles ("2"), and the often contacted friends (ORDER_ID "999").
	 */
	static String circleList(Map<String, String> params, CampusData data) throws JSONException {
		String me = uuid(UserMethods.caller(params, data));
		JSONArray groups = new JSONArray();
		String[][] kinds = { { "1", "单位圈子" }, { "2", "群组圈子" } };
		for (String[] kind : kinds) {
			JSONArray circles = new JSONArray();
			for (JSONObject circle : circlesOf(data, me)) {
				if (kind[0].equals(circle.optString("CIRCLE_TYPE"))) {
					circles.put(CampusData.without(circle).put("GET_USER_TYPE", kind[0]));
				}
			}
			groups.put(group(kind[0], kind[1]).put("list", circles));
		}
		JSONArray often = new JSONArray();
		for (JSONObject friend : data.findAll("friends", "OWNER_ID", me)) {
			if ("1".equals(friend.optString("IS_OFTEN"))) {
				JSONObject person = person(data, friend.optString("FRIEND_ID"));
				often.put(new JSONObject().put("USER_ID", friend.optString("FRIEND_ID"))
						.put("USER_NAME", person.optString("USER_FULLNAME"))
						.put("AVATAR_S_ID", person.optString("AVATAR_M_ID")));
			}
		}
		groups.put(group("999", "常联系好友").put("list", often));
		return Answers.message("list", groups);
	}

	/** getOneCircleInfo (CIRCLE_ID, ...): {"topicInfo": the circle, "fresh": its first window}. */
	static String circleInfo(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject circle = data.find("circles", "CIRCLE_ID", params.get("CIRCLE_ID"));
		JSONObject topic = new JSONObject().put("success", circle != null);
		if (circle != null) {
			topic.put("message", new JSONObject().put("map", circle));
		}
		return new JSONObject().put("topicInfo", topic)
				.put("fresh", success(circleFresh(params, data))).toString();
	}

	/** getOneCircleFresh (CIRCLE_ID, END_TIME, ROWNUMBER, NUM): the circle's items. */
	static String circleFresh(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : visible(data, UserMethods.caller(params, data))) {
			if (item.optString("CIRCLE_ID").equals(params.get("CIRCLE_ID"))) {
				found.add(item);
			}
		}
		return window(found, params, data).toString();
	}

	/**
	 * getPersonalPageInfo (userId, currentUserId, currentIdNumber): {"topicInfo": the person,
	 * "fresh": the first window of their items}.
	 */
	static String personalInfo(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject person = person(data, params.get("userId"));
		JSONObject topic = new JSONObject().put("success", person.has("UUID"));
		if (person.has("UUID")) {
			String avatar = person.optString("AVATAR_M_ID");
			boolean friend = data.findAll("friends", "OWNER_ID", params.get("currentUserId")).stream()
					.anyMatch(f -> f.optString("FRIEND_ID").equals(params.get("userId")));
			topic.put("message", new JSONObject().put("map", new JSONObject().put("isfriend", friend ? "1" : "0")
					.put("userinfo", new JSONObject().put("USER_ID", person.optString("UUID"))
							.put("USER_NAME", person.optString("USER_FULLNAME"))
							.put("savatar", avatar.isEmpty() ? "" : ApiContext.BASE_URL + "/dcp/" + avatar))));
		}
		return new JSONObject().put("topicInfo", topic)
				.put("fresh", success(personalFresh(params, data))).toString();
	}

	/** getPersonalFresh (userId, currentUserId, END_TIME, ROWNUMBER, NUM): the person's items. */
	static String personalFresh(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : visible(data, UserMethods.user(data, params.get("currentUserId")))) {
			if (item.optString("USER_ID").equals(params.get("userId"))) {
				found.add(item);
			}
		}
		return window(found, params, data).toString();
	}

	/**
	 * getMyCircleFresh (CIRCLE_TYPE "all", "1" or "2", USER_ID, END_TIME, ROWNUMBER, NUM): the
	 * items of the caller's circles of that type, and the caller's and their friends' own items.
	 */
	static String myCircleFresh(Map<String, String> params, CampusData data) throws JSONException {
		String me = uuid(UserMethods.caller(params, data));
		List<String> people = new ArrayList<String>();
		people.add(me);
		for (JSONObject friend : data.findAll("friends", "OWNER_ID", me)) {
			people.add(friend.optString("FRIEND_ID"));
		}
		String type = params.get("CIRCLE_TYPE");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : visible(data, UserMethods.caller(params, data))) {
			boolean inCircle = !item.optString("CIRCLE_ID").isEmpty();
			if (inCircle ? "all".equals(type) || item.optString("CIRCLE_TYPE").equals(type)
					: people.contains(item.optString("USER_ID"))) {
				found.add(item);
			}
		}
		return window(found, params, data).toString();
	}

	/**
	 * The feed items the user may see, newest first: the items of the circles they belong to and
	 * the items outside circles, but for others' albums that are not open to everyone.
	 */
	private static List<JSONObject> visible(CampusData data, JSONObject user) throws JSONException {
		String me = uuid(user);
		List<String> circles = new ArrayList<String>();
		for (JSONObject circle : circlesOf(data, me)) {
			circles.add(circle.optString("CIRCLE_ID"));
		}
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject talk : list(data.records("talks"))) {
			if (!"1".equals(talk.optString("IS_DRAFT"))) {
				items.add(item("conversation", talk.optString("RESOURCE_ID"), talk.optString("TALK_USER_ID"),
						talk.optJSONObject("CREATE_TIME"), data).put("FRESH_TITLE", talk.optString("TALK_TITLE"))
						.put("FRESH_TEXT", talk.optString("TALK_CONTENT")).put("CIRCLE_ID", talk.optString("CIRCLE_ID")));
			}
		}
		for (JSONObject blog : list(data.records("blogs"))) {
			if (!"1".equals(blog.optString("IS_DRAFT"))) {
				items.add(item("log", blog.optString("RESOURCE_ID"), blog.optString("BLOG_USER_ID"),
						blog.optJSONObject("CREATE_TIME"), data).put("FRESH_TITLE", blog.optString("BLOG_TITLE"))
						.put("FRESH_TEXT", blog.optString("BLOG_CONTENT")));
			}
		}
		for (JSONObject album : list(data.records("albums"))) {
			List<JSONObject> photos = new ArrayList<JSONObject>();
			for (JSONObject photo : data.findAll("photos", "ALBUM_ID", album.optString("RESOURCE_ID"))) {
				if (!"1".equals(photo.optString("DELETE_FLAG"))) {
					photos.add(photo);
				}
			}
			if (photos.isEmpty() || !"1".equals(album.optString("VIEW_PERMISSION"))
					&& album.optString("CIRCLE_ID").isEmpty() && !album.optString("CREATOR_ID").equals(me)) {
				continue;
			}
			photos.sort((a, b) -> Long.compare(time(b, "CREATE_TIME"), time(a, "CREATE_TIME")));
			JSONObject item = item("uploadPicture", album.optString("RESOURCE_ID"), album.optString("CREATOR_ID"),
					photos.get(0).optJSONObject("CREATE_TIME"), data).put("ALBUM_NAME", album.optString("NAME"))
					.put("CIRCLE_ID", album.optString("CIRCLE_ID")).put("ALBUM_PHOTO_NUM", String.valueOf(photos.size()));
			for (int i = 0; i < Math.min(4, photos.size()); i++) {
				item.put("ALBUM_PHOTO_PERSONAL" + (i + 1), photos.get(i).optString("PHOTO_ID_100"));
			}
			items.add(item);
		}
		for (JSONObject fresh : list(data.records("fresh"))) {
			items.add(item(fresh.optString("FRESH_TYPE"), fresh.optString("FRESH_ID"), fresh.optString("USER_ID"),
					fresh.optJSONObject("CREATE_DATE"), data).put("FRESH_TITLE", fresh.optString("FRESH_TITLE"))
					.put("FRESH_TEXT", fresh.optString("FRESH_TEXT")).put("CIRCLE_ID", fresh.optString("CIRCLE_ID")));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			String circleId = item.optString("CIRCLE_ID");
			if (circleId.isEmpty() || circles.contains(circleId)) {
				JSONObject circle = data.find("circles", "CIRCLE_ID", circleId);
				if (circle != null) {
					item.put("CIRCLE_TYPE", circle.optString("CIRCLE_TYPE"))
							.put("CIRCLE_NAME", circle.optString("CIRCLE_NAME"))
							.put("CIRCLE_LOGO", circle.optString("LOGO"));
				}
				found.add(item);
			}
		}
		found.sort((a, b) -> Long.compare(time(b, "CREATE_DATE"), time(a, "CREATE_DATE")));
		return found;
	}

	/** A feed item of the type on the record of the id by the user. */
	private static JSONObject item(String type, String id, String userId, JSONObject created, CampusData data)
			throws JSONException {
		JSONObject person = person(data, userId);
		return new JSONObject().put("FRESH_ID", id).put("FRESH_TYPE", type).put("APP_ID", id)
				.put("USER_ID", userId).put("USER_NAME", person.optString("USER_FULLNAME"))
				.put("USER_AVATAR", person.optString("AVATAR_M_ID"))
				.put("CREATE_DATE", created == null ? new JSONObject().put("time", 0) : created);
	}

	/**
	 * {"message":{"END_TIME", "list": the window of the items ending at ROWNUMBER, each with its
	 * latest NUM comments}}.
	 */
	private static JSONObject window(List<JSONObject> items, Map<String, String> params, CampusData data)
			throws JSONException {
		String endTime = params.get("END_TIME") == null ? "" : params.get("END_TIME");
		if (!endTime.isEmpty()) {
			long end = Long.parseLong(endTime);
			items.removeIf(item -> time(item, "CREATE_DATE") > end);
		} else {
			endTime = String.valueOf(items.isEmpty() ? System.currentTimeMillis() : time(items.get(0), "CREATE_DATE"));
		}
		int last = Pages.number(params.get("ROWNUMBER"), WINDOW);
		int comments = Pages.number(params.get("NUM"), 3);
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, last - WINDOW); i < Math.min(last, items.size()); i++) {
			JSONArray all = CommentMethods.of(data, items.get(i).optString("APP_ID"));
			JSONArray latest = new JSONArray();
			for (int c = Math.max(0, all.length() - comments); c < all.length(); c++) {
				latest.put(all.get(c));
			}
			list.put(items.get(i).put("RN", String.valueOf(i + 1)).put("commentList", latest));
		}
		return new JSONObject().put("message", new JSONObject().put("END_TIME", endTime).put("list", list));
	}

	/** The answer's message with "success": true, as a part of a page answer. */
	private static JSONObject success(String answer) throws JSONException {
		return new JSONObject(answer).put("success", true);
	}

	private static JSONObject group(String order, String name) throws JSONException {
		return new JSONObject().put("ORDER_ID", order).put("ETHNIC_NAME", name).put("GET_USER_TYPE", order)
				.put("IS_ENABLE", "1").put("RESOURCE_ID", order).put("PIC_SRC", "");
	}

	/** The circles the user (UUID) belongs to. */
	private static List<JSONObject> circlesOf(CampusData data, String uuid) throws JSONException {
		List<JSONObject> circles = new ArrayList<JSONObject>();
		for (JSONObject member : data.findAll("circleMembers", "USER_ID", uuid)) {
			JSONObject circle = data.find("circles", "CIRCLE_ID", member.optString("CIRCLE_ID"));
			if (circle != null) {
				circles.add(circle);
			}
		}
		return circles;
	}

	/** The user or other person of the UUID; an empty record when there is none. */
	private static JSONObject person(CampusData data, String uuid) throws JSONException {
		JSONObject person = UserMethods.user(data, uuid);
		if (person == null) {
			person = data.find("friendPeople", "UUID", uuid);
		}
		return person == null ? new JSONObject() : person;
	}

	private static String uuid(JSONObject user) {
		return user == null ? "" : user.optString("UUID");
	}

	private static List<JSONObject> list(JSONArray records) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < records.length(); i++) {
			list.add(records.getJSONObject(i));
		}
		return list;
	}

	private static long time(JSONObject item, String field) {
		JSONObject time = item.optJSONObject(field);
		return time == null ? 0 : time.optLong("time");
	}

	}
