// Stand-in for the campus server: the app center's methods (app lists, versions, downloads).
package standin.campus;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apps: records of the "apps" section with the fields AppItem reads (ID, NAME, DESCRIPTION, TYPE
 * "html"/"package", PACKAGE, HTML_URL relative to /dcp/, APK_URL, VERSION, LOGO_URL relative to
 * /dcp/, FILESIZE, COUNT, RELEASE_TIME, UPLOAD_TIME, ...) plus OPEN ("1": open to visitors).
 */
public final class AppMethods {

	private AppMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getOpenAppList", AppMethods::openApps);
	}

	/**
	 * getOpenAppList (pageNo, pageSize): the page of apps open to visitors, as AppList reads it:
	 * {"message":{"list":[...],"pagemanager":{"pageNo","pageSize","totalCount"}}}.
	 */
	static String openApps(Map<String, String> params, CampusData data) throws JSONException {
		return page(data.findAll("apps", "OPEN", "1"), params);
	}

	/** The page of the records that pageNo and pageSize name (1 and 10 when not given). */
	static String page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		int pageNo = number(params.get("pageNo"), 1);
		int pageSize = number(params.get("pageSize"), 10);
		JSONArray list = new JSONArray();
		for (int i = (pageNo - 1) * pageSize; i >= 0 && i < records.size() && i < pageNo * pageSize; i++) {
			list.put(records.get(i));
		}
		JSONObject pages = new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize)
				.put("totalCount", records.size());
		return new JSONObject().put("message", new JSONObject().put("list", list).put("pagemanager", pages))
				.toString();
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
