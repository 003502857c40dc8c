// Stand-in for the campus server: the blog and talk methods.
package standin.campus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blogs ("blogs" section) as social.BlogDetail reads them: RESOURCE_ID (the blog's id, which the
 * app sends as blogId and comments name as modulePKId), BLOG_TITLE, BLOG_CONTENT, BLOG_USER_ID
 * (the author's UUID), BLOG_USER_NAME, BLOG_UNIT_ID, BLOG_UNIT_NAME, CREATE_TIME {time},
 * VIEW_COUNT, blogAffixList [{NAME, OTHER_NAME (the link), TYPE}]. Talks ("talks" section) as
 * social.TalkDetail reads them: the same with TALK_ instead of BLOG_, CIRCLE_ID and talkAffixList.
 * Lists are newest first, 10 a page (pageNo, pageSize); comments come from CommentMethods.
 */
public final class BlogMethods {

	private BlogMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getBlogList", BlogMethods::blogLists);
		server.service("getBlogListRefresh", BlogMethods::blogPage);
		server.service("getBlogDetailById", BlogMethods::blogDetail);
		server.service("saveBlogInfo", BlogMethods::saveBlog);
		for (String kind : new String[] { "Unit", "Group" }) {
			server.service("getCircle" + kind + "TalkList", BlogMethods::talkLists);
			server.service("getCircle" + kind + "TalkListRefresh", BlogMethods::talkPage);
			server.service("getCircle" + kind + "TalkDetailById", BlogMethods::talkDetail);
		}
	}

	/**
	 * getBlogList (blogUserId, userId, idNumber, pageNo, pageSize): "FriendsBlogList", the blogs of
	 * blogUserId (of everyone but the caller when it is empty), and "myBlogList", the caller's.
	 */
	static String blogLists(Map<String, String> params, CampusData data) throws JSONException {
		return new JSONObject().put("FriendsBlogList", page(blogs(params, data, "friends"), params, data))
				.put("myBlogList", page(blogs(params, data, "my"), params, data)).toString();
	}

	/** getBlogListRefresh (the same and type "friends" or "my"): that one list. */
	static String blogPage(Map<String, String> params, CampusData data) throws JSONException {
		return new JSONObject().put("message", page(blogs(params, data, params.get("type")), params, data))
				.toString();
	}

	/** getBlogDetailById (blogId): the blog with its comments; "null" when there is none. */
	static String blogDetail(Map<String, String> params, CampusData data) throws JSONException {
		return detail(data.find("blogs", "RESOURCE_ID", params.get("blogId")), data);
	}

	/**
	 * saveBlogInfo (title, content, userId, userName, unitId, unitName, isDraft, contentSort):
	 * stores the caller's new blog; "true", or "false" for an unknown caller or an empty title.
	 */
	static String saveBlog(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String title = params.get("title");
		if (user == null || title == null || title.isEmpty()) {
			return Answers.message("string", "false");
		}
		String id = data.nextId();
		JSONObject blog = new JSONObject().put("id", id).put("RESOURCE_ID", id).put("BLOG_TITLE", title)
				.put("BLOG_CONTENT", params.get("content")).put("BLOG_USER_ID", user.optString("UUID"))
				.put("BLOG_USER_NAME", params.get("userName")).put("BLOG_UNIT_ID", params.get("unitId"))
				.put("BLOG_UNIT_NAME", params.get("unitName")).put("USERPHOTO", user.optString("AVATAR_M_ID"))
				.put("IS_DRAFT", params.get("isDraft")).put("CONTENT_SORT", params.get("contentSort"))
				.put("VIEW_COUNT", "0").put("CREATE_TIME", new JSONObject().put("time", System.currentTimeMillis()));
		data.add("blogs", blog);
		return Answers.message("string", "true");
	}

	/**
	 * getCircle{Unit,Group}TalkList (circleId, idNumber, userId, pageNo, pageSize): "allTalkList",
	 * the circle's talks, and "myTalkList", the caller's among them.
	 */
	static String talkLists(Map<String, String> params, CampusData data) throws JSONException {
		return new JSONObject().put("allTalkList", page(talks(params, data, "all"), params, data))
				.put("myTalkList", page(talks(params, data, "my"), params, data)).toString();
	}

	/** getCircle{Unit,Group}TalkListRefresh (the same and type "all" or "my"): that one list. */
	static String talkPage(Map<String, String> params, CampusData data) throws JSONException {
		return new JSONObject().put("message", page(talks(params, data, params.get("type")), params, data))
				.toString();
	}

	/** getCircle{Unit,Group}TalkDetailById (circleId, talkId): the talk with its comments. */
	static String talkDetail(Map<String, String> params, CampusData data) throws JSONException {
		for (JSONObject talk : data.findAll("talks", "RESOURCE_ID", params.get("talkId"))) {
			if (talk.optString("CIRCLE_ID").equals(params.get("circleId"))) {
				return detail(talk, data);
			}
		}
		return "null";
	}

	/** The blogs of one list: "my" the caller's, else blogUserId's or everyone else's. */
	private static List<JSONObject> blogs(Map<String, String> params, CampusData data, String type)
			throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String me = user == null ? "" : user.optString("UUID");
		String of = params.get("blogUserId") == null ? "" : params.get("blogUserId");
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray blogs = data.records("blogs");
		for (int i = 0; i < blogs.length(); i++) {
			String author = blogs.getJSONObject(i).optString("BLOG_USER_ID");
			boolean listed;
			if ("my".equals(type)) {
				listed = author.equals(me);
			} else {
				listed = of.isEmpty() ? !author.equals(me) : author.equals(of);
			}
			if (listed) {
				found.add(blogs.getJSONObject(i));
			}
		}
		return found;
	}

	/** The talks of the circle; "my" only the caller's. */
	private static List<JSONObject> talks(Map<String, String> params, CampusData data, String type)
			throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String me = user == null ? "" : user.optString("UUID");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject talk : data.findAll("talks", "CIRCLE_ID", params.get("circleId"))) {
			if (!"my".equals(type) || talk.optString("TALK_USER_ID").equals(me)) {
				found.add(talk);
			}
		}
		return found;
	}

	/** {"list": page pageNo of the items, newest first, "pagemanager": {totalCount, pageNo}}. */
		/** {"list": page pageNo of the items, newest first, "pagemanager": {totalCount, pageNo}}. */
	private static JSONObject page(List<JSONObject> items, Map<String, String> params, CampusData data)
			throws JSONException {
		items.sort((a, b) -> Long.compare(time(b), time(a)));
		return Pages.page(items, params, item -> summary(item, data));
	}

	/** {"message":{"map": the item with its comments}}, or "null" (deleted) when there is none. */
	private static String detail(JSONObject item, CampusData data) throws JSONException {
		if (item == null) {
			return "null";
		}
		return Answers.message("map", summary(item, data)
				.put("commentList", CommentMethods.of(data, item.optString("RESOURCE_ID"))));
	}

	/** A copy of the item with its COMMENT_COUNT. */
	private static JSONObject summary(JSONObject item, CampusData data) throws JSONException {
		return CampusData.without(item).put("COMMENT_COUNT",
				String.valueOf(CommentMethods.of(data, item.optString("RESOURCE_ID")).length()));
	}

	private static long time(JSONObject item) {
		JSONObject time = item.optJSONObject("CREATE_TIME");
		return time == null ? 0 : time.optLong("time");
	}

	}
