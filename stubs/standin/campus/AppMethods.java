// Stand-in for the campus server: the app center's methods (app lists, versions, downloads).
package standin.campus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apps: records of the "apps" section with the fields AppItem reads (ID, NAME, DESCRIPTION, TYPE
 * "html"/"package", PACKAGE, HTML_URL relative to /dcp/, APK_URL, VERSION, LOGO_URL relative to
 * /dcp/, FILESIZE, COUNT, ROLE, RELEASE_TIME, UPLOAD_TIME, ...) plus OPEN ("1": open to visitors).
 * Versions of the app itself: records of "appVersion" (TYPE "1" for Android, VERSION, HTML_URL of
 * the apk). The files these records name are made from the records: an html app's zip holds an
 * index.html with its name and description, an apk is a zip with a manifest naming its package and
 * version.
 */
public final class AppMethods {

	/** ROLE of the apps every user may use. */
	static final String ALL_USERS = "全部用户";

	private AppMethods() {
	}

	public static void register(CampusServer server) {
		server.service("getOpenAppList", AppMethods::openApps);
		server.service("getAppList", AppMethods::userApps);
		server.service("getAppVersion", AppMethods::version);
		try {
			files(server.data());
		} catch (Exception e) {
			throw new IllegalStateException("app files: " + e, e);
		}
	}

	/**
	 * getOpenAppList (pageNo, pageSize): the page of apps open to visitors, as AppList reads it:
	 * {"message":{"list":[...],"pagemanager":{"pageNo","pageSize","totalCount"}}}.
	 */
	static String openApps(Map<String, String> params, CampusData data) throws Exception {
		files(data);
		return page(data.findAll("apps", "OPEN", "1"), params);
	}

	/**
	 * getAppList (idNumber, userId): the published apps (STATE "1") whose ROLE is all users or the
	 * calling user's TYPE_NAME, in one page as openApps.
	 */
	static String userApps(Map<String, String> params, CampusData data) throws Exception {
		files(data);
		JSONObject user = UserMethods.caller(params, data);
		String role = user == null ? null : user.optString("TYPE_NAME");
		List<JSONObject> apps = new ArrayList<JSONObject>();
		for (JSONObject app : data.findAll("apps", "STATE", "1")) {
			if (app.optString("ROLE").equals(ALL_USERS) || app.optString("ROLE").equals(role)) {
				apps.add(app);
			}
		}
		return page(apps, params);
	}

	/**
	 * getAppVersion (type): the versions of that type, newest first, as VersionCheckTask reads
	 * them: {"list":[{"VERSION","HTML_URL",...}]}.
	 */
	static String version(Map<String, String> params, CampusData data) throws Exception {
		files(data);
		List<JSONObject> versions = data.findAll("appVersion", "TYPE", params.get("type"));
		Collections.sort(versions, (a, b) -> compare(b.optString("VERSION"), a.optString("VERSION")));
		return new JSONObject().put("list", new JSONArray(versions)).toString();
	}

	/** The page of the records that pageNo and pageSize name (1 and 10 when not given). */
		/** The page of the records that pageNo and pageSize name (1 and 10 when not given). */
	static String page(List<JSONObject> records, Map<String, String> params) throws JSONException {
		return new JSONObject().put("message", Pages.page(records, params)).toString();
	}

	/** Makes each file an app or version record names and the data does not hold yet. */
	static void files(CampusData data) throws JSONException, IOException {
		JSONArray apps = data.records("apps");
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			if (app.optString("TYPE").equals("html")) {
				String page = "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + app.optString("NAME")
						+ "</title><script src=\"../htmlBase/constant.js\"></script></head>\n<body><h1>"
						+ app.optString("NAME") + "</h1><p>" + app.optString("DESCRIPTION") + "</p><p>V"
						+ app.optString("VERSION") + "</p></body></html>\n";
				offer(data, app.optString("HTML_URL"), "index.html", page);
			} else {
				offer(data, app.optString("APK_URL"), "AndroidManifest.xml", manifest(app.optString("PACKAGE"),
						app.optString("VERSION")));
			}
		}
		JSONArray versions = data.records("appVersion");
		for (int i = 0; i < versions.length(); i++) {
			JSONObject version = versions.getJSONObject(i);
			offer(data, version.optString("HTML_URL"), "AndroidManifest.xml",
					manifest(version.optString("PACKAGE"), version.optString("VERSION")));
		}
	}

	/** Stores a zip of one entry under the path of url below /dcp/, unless a file is there. */
	private static void offer(CampusData data, String url, String entry, String text) throws IOException {
		int dcp = url.indexOf("/dcp/");
		String path = dcp >= 0 ? url.substring(dcp + "/dcp/".length()) : url;
		if (path.isEmpty() || data.file(path) != null) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(text.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		data.putFile(path, bytes.toByteArray());
	}

	private static String manifest(String packageName, String version) {
		return "<manifest package=\"" + packageName + "\" versionName=\"" + version + "\" />\n";
	}

	/** Compares versions "1.10" and "1.9" part by part, as numbers. */
	static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Pages.number(x[i], 0) : 0, i < y.length ? Pages.number(y[i], 0) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	}
