// Stand-in for the campus server: the comments (saveCommentInfo) that every module's detail
// answers show, kept in the "comments" section of the data.
package standin.campus;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments, as api.comment.Comment reads them: COMMENT_TEXT, COMMENT_USER_ID, COMMENT_USER_NAME,
 * COMMENT_USER_UNIT, COMMENT_HEAD_SRC, COMMENT_UPD_TIME {time}, MODULE_PK_ID (the commented item),
 * RESOURCE_ID, COMMENT_TYPE; plus MODULE_KEY, FRIEND_USER_ID and TITLE as the app sends them.
 */
public final class CommentMethods {

	private CommentMethods() {
	}

	public static void register(CampusServer server) {
		server.service("saveCommentInfo", CommentMethods::save);
	}

	/** saveCommentInfo: stores the comment on its item (modulePKId); answers "success". */
	static String save(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = UserMethods.caller(params, data);
		JSONObject comment = new JSONObject();
		comment.put("id", data.nextId());
		comment.put("COMMENT_TEXT", params.get("comment"));
		comment.put("COMMENT_USER_ID", params.get("userId"));
		comment.put("COMMENT_USER_NAME", params.get("userName"));
		comment.put("COMMENT_USER_UNIT", params.get("unitName"));
		comment.put("COMMENT_HEAD_SRC", user == null ? "" : user.optString("AVATAR_M_ID"));
		comment.put("COMMENT_UPD_TIME", new JSONObject().put("time", System.currentTimeMillis()));
		comment.put("MODULE_PK_ID", params.get("modulePKId"));
		comment.put("RESOURCE_ID", params.get("resourceId"));
		comment.put("COMMENT_TYPE", params.get("moduleKey"));
		comment.put("MODULE_KEY", params.get("moduleKey"));
		comment.put("FRIEND_USER_ID", params.get("friendUserId"));
		comment.put("TITLE", params.get("title"));
		data.add("comments", comment);
		return Answers.message("string", "success");
	}

	/** The comments on an item (its modulePKId), oldest first. */
	public static JSONArray of(CampusData data, String modulePkId) throws JSONException {
		return new JSONArray(data.findAll("comments", "MODULE_PK_ID", modulePkId));
	}
}
