// Stand-in for the campus server: the user methods (login, password change, avatar upload) that
// UserService calls, answered from the "users" section of the data.
package standin.campus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Users: records of the "users" section with the fields UserInfo reads (USER_ID, UUID,
 * USER_FULLNAME, UNIT_NAME, UNIT_ID, ID_TYPE, ...) plus ID_NUMBER (the login name) and PASSWORD.
 * The app sends the login name as "idNumber" to log in; afterwards it sends USER_ID as "idNumber"
 * and UUID as "userId".
 */
public final class UserMethods {

	private UserMethods() {
	}

	public static void register(CampusServer server) {
		server.service("checkUserLoginIFS", UserMethods::login);
		server.service("changePwdIFS", UserMethods::changePassword);
		server.upload("mobileupload", UserMethods::avatarUploaded);
	}

	/** The user whose login name, USER_ID or UUID is key; null when none. */
	public static JSONObject user(CampusData data, String key) throws JSONException {
		for (String field : new String[] { "ID_NUMBER", "USER_ID", "UUID" }) {
			JSONObject user = data.find("users", field, key);
			if (user != null) {
				return user;
			}
		}
		return null;
	}

	/** The user a call names by "idNumber", else by "userId"; null when none. */
	public static JSONObject caller(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = user(data, params.get("idNumber"));
		return user != null ? user : user(data, params.get("userId"));
	}

	/**
	 * checkUserLoginIFS (idNumber, UserPwd, logonIP): the user's fields without PASSWORD when the
	 * password is right, else an empty map (no UUID: the app says wrong name or password).
	 */
	static String login(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = data.find("users", "ID_NUMBER", params.get("idNumber"));
		JSONObject map = new JSONObject();
		if (user != null && user.optString("PASSWORD").equals(params.get("UserPwd"))) {
			map = CampusData.without(user, "PASSWORD");
		} else {
			CampusServer.log("login refused for " + params.get("idNumber"));
		}
		return Answers.message("map", map);
	}

	/**
	 * changePwdIFS (newPwd, userId, oldPwd, idNumber, logonIP): "true" (what ChangePasswordView
	 * takes as success) when oldPwd is the user's password, which becomes newPwd; else "false".
	 */
	static String changePassword(Map<String, String> params, CampusData data) throws JSONException {
		JSONObject user = caller(params, data);
		boolean changed = user != null && user.optString("PASSWORD").equals(params.get("oldPwd"));
		if (changed) {
			user.put("PASSWORD", params.get("newPwd"));
		}
		return Answers.message("string", String.valueOf(changed));
	}

	/** mobileupload (function avaUpload): the stored picture becomes the user's avatar. */
	static boolean avatarUploaded(Map<String, String> params, String relativePath, CampusData data)
			throws JSONException {
		JSONObject user = caller(params, data);
		if (user == null) {
			CampusServer.log("avatar upload for unknown user " + params);
			return false;
		}
		user.put("AVATAR_M_ID", relativePath);
		return true;
	}
}
