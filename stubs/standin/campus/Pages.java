// Stand-in for the campus server: the paging that its list answers share.
package standin.campus;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of a list answer, as the app's list models read it. */
final class Pages {

	/** How a record is answered in a list. */
	interface Shown {
		JSONObject of(JSONObject record) throws JSONException;
	}

	private Pages() {
	}

	/**
	 * The page of the records that the call's pageNo and pageSize name (1 and 10 when not given):
	 * {"list": [each record as shown answers it], "pagemanager": {"pageNo", "pageSize", "totalCount"}}.
	 */
	static JSONObject page(List<JSONObject> records, Map<String, String> params, Shown shown)
			throws JSONException {
		int pageNo = Math.max(1, number(params.get("pageNo"), 1));
		int pageSize = Math.max(1, number(params.get("pageSize"), 10));
		JSONArray list = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
			list.put(shown.of(records.get(i)));
		}
		return new JSONObject().put("list", list).put("pagemanager", new JSONObject().put("pageNo", pageNo)
				.put("pageSize", pageSize).put("totalCount", records.size()));
	}

	static JSONObject page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		return page(records, params, record -> record);
	}

	/** The number the text holds, or otherwise when it holds none. */
	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
