// Stand-in for the campus server: the envelope of its JSON answers.
package standin.campus;

import org.json.JSONException;
import org.json.JSONObject;

/** The answers' envelope: {"message":{key:value}}, as the app's models read it. */
public final class Answers {

	private Answers() {
	}

	/** {"message":{key:value}}. */
	public static String message(String key, Object value) {
		try {
			return new JSONObject().put("message", new JSONObject().put(key, value)).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** {"error":text}, for calls the stand-in cannot answer. */
	public static String error(String text) {
		try {
			return new JSONObject().put("error", text).toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
