// Stand-in for the campus server: the lost-and-found methods that LostFoundService calls,
// answered from the "lostGoodsTypes" and "lostPosts" sections of the data.
package standin.campus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods types: classes {LOST_GOODS_CLASS_ID, LOST_GOODS_CLASS_NAME, list: [{LOST_GOODS_ID,
 * LOST_GOODS_NAME}]}. Posts: {LOST_INFO_ID, LOST_INFO_TYPE ("0" lost, "1" found), LOST_GOODS_ID,
 * LOST_STATUS ("0" open, "1" handled), LOST_GOODS_REMARK, LOST_INFO_USER_ID (the poster's UUID),
 * LOST_INFO_DATE {time}}; answers add LOST_GOODS_NAME, LOSTINFOUSERNAME and LOST_INFO_USER_AVATAR.
 */
public final class LostMethods {

	private static final String TYPES = "lostGoodsTypes";

	private static final String POSTS = "lostPosts";

	private LostMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getLostGoodsTypeDetailList", LostMethods::goodsTypes);
		server.service("getLostPublicList", LostMethods::publicList);
		server.service("getMyLostFoundDataShow", LostMethods::myList);
		server.service("insertLostGoodsInfo", LostMethods::insert);
		server.service("finishMyLostInfo", (params, data) -> finish(params, data, "0"));
		server.service("finishMyFoundInfo", (params, data) -> finish(params, data, "1"));
		server.service("delLostInfoById", LostMethods::delete);
	}

	/** getLostGoodsTypeDetailList: {"message":{"list":[classes]}}. */
	static String goodsTypes(Map<String, String> params, CampusData data) throws JSONException {
		return Answers.message("list", data.records(TYPES));
	}

	/** getLostPublicList (LOST_TYPE, LOST_STATUS, pageNo, pageSize): everyone's posts of that type and status. */
	static String publicList(Map<String, String> params, CampusData data) throws JSONException {
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (JSONObject post : data.findAll(POSTS, "LOST_INFO_TYPE", params.get("LOST_TYPE"))) {
			if (post.optString("LOST_STATUS").equals(params.get("LOST_STATUS"))) {
				posts.add(post);
			}
		}
		return page(posts, params, data);
	}

	/** getMyLostFoundDataShow (userId, pageNo, pageSize): the caller's posts, both types, any status. */
	static String myList(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		return page(data.findAll(POSTS, "LOST_INFO_USER_ID", user == null ? null : user.optString("UUID")),
				params, data);
	}

	/**
	 * insertLostGoodsInfo (LOST_INFO_TYPE, LOST_GOODS_ID, LOST_GOODS_REMARK): a new open post of
	 * the caller; "true", or "false" for an unknown user or goods type.
	 */
	static String insert(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		String type = params.get("LOST_INFO_TYPE");
		if (user == null || goodsName(data, params.get("LOST_GOODS_ID")) == null
				|| !("0".equals(type) || "1".equals(type))) {
			CampusServer.log("lost post refused: " + params);
			return Answers.message("string", "false");
		}
		JSONObject post = new JSONObject();
		post.put("LOST_INFO_ID", data.nextId());
		post.put("LOST_INFO_TYPE", type);
		post.put("LOST_GOODS_ID", params.get("LOST_GOODS_ID"));
		post.put("LOST_STATUS", "0");
		post.put("LOST_GOODS_REMARK", params.get("LOST_GOODS_REMARK"));
		post.put("LOST_INFO_USER_ID", user.optString("UUID"));
		post.put("LOST_INFO_DATE", new JSONObject().put("time", System.currentTimeMillis()));
		data.add(POSTS, post);
		return Answers.message("string", "true");
	}

	/**
	 * finishMyLostInfo / finishMyFoundInfo (lostInfoId): the caller's open post of that type
	 * becomes handled; "true", else "false".
	 */
	static String finish(Map<String, String> params, CampusData data, String type) throws JSONException {
		JSONObject post = own(params, data);
		boolean done = post != null && post.optString("LOST_INFO_TYPE").equals(type)
				&& post.optString("LOST_STATUS").equals("0");
		if (done) {
			post.put("LOST_STATUS", "1");
		}
		return Answers.message("string", String.valueOf(done));
	}

	/** delLostInfoById (lostInfoId): removes the caller's post; "true", else "false". */
	static String delete(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject post = own(params, data);
		JSONArray posts = data.records(POSTS);
		for (int i = 0; post != null && i < posts.length(); i++) {
			if (posts.getJSONObject(i) == post) {
				posts.remove(i);
				return Answers.message("string", "true");
			}
		}
		return Answers.message("string", "false");
	}

	/** The post lostInfoId when the caller posted it; null otherwise. */
	private static JSONObject own(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		JSONObject post = data.find(POSTS, "LOST_INFO_ID", params.get("lostInfoId"));
		if (user == null || post == null || !post.optString("LOST_INFO_USER_ID").equals(user.optString("UUID"))) {
			CampusServer.log("no own lost post " + params.get("lostInfoId") + " for " + params.get("idNumber"));
			return null;
		}
		return post;
	}

	/** The goods type's name; null when there is no such type. */
	private static String goodsName(CampusData data, String goodsId) throws JSONException {
		JSONArray classes = data.records(TYPES);
		for (int i = 0; i < classes.length(); i++) {
			JSONArray goods = classes.getJSONObject(i).optJSONArray("list");
			for (int j = 0; goods != null && j < goods.length(); j++) {
				if (goods.getJSONObject(j).optString("LOST_GOODS_ID").equals(goodsId)) {
					return goods.getJSONObject(j).optString("LOST_GOODS_NAME");
				}
			}
		}
		return null;
	}

	/**
	 * {"message":{"list":[posts of page pageNo, newest first],"pagemanager":{"totalCount","pageNo"}}},
	 * each post with the goods name and the poster's name and avatar.
	 */
	private static String page(List<JSONObject> posts, Map<String, String> params, CampusData data)
			throws JSONException {
		Collections.reverse(posts);
		posts.sort((a, b) -> Long.compare(time(b), time(a)));
		return new JSONObject().put("message", Pages.page(posts, params, post -> {
			JSONObject shown = CampusData.without(post);
			String name = goodsName(data, shown.optString("LOST_GOODS_ID"));
			JSONObject user = UserMethods.user(data, shown.optString("LOST_INFO_USER_ID"));
			shown.put("LOST_GOODS_NAME", name == null ? "" : name);
			shown.put("LOSTINFOUSERNAME", user == null ? "" : user.optString("USER_FULLNAME"));
			shown.put("LOST_INFO_USER_AVATAR", user == null ? "" : user.optString("AVATAR_M_ID"));
			return shown;
		})).toString();
	}

	private static long time(JSONObject post) {
		JSONObject date = post.optJSONObject("LOST_INFO_DATE");
		return date == null ? 0 : date.optLong("time");
	}
}
