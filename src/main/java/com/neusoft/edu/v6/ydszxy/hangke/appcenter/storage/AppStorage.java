package com.neusoft.edu.v6.ydszxy.hangke.appcenter.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.neusoft.edu.a.app.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local store of the apps on each user's grid, in one SharedPreferences file (the callers name it
 * "LocalAppInfo"). Each app's record is kept once, under its id2; each user's grid is the list of
 * the id2s in their order. init must run before the other methods.
 */
public final class AppStorage {

	/** Key of an app's record: this prefix and the app's id2. */
	private static final String APP_KEY = "app_";

	/** Key of a user's grid: this prefix and the user's id. */
	private static final String LIST_KEY = "apps_";

	/** Where a downloaded app lies on the device (AppItem.developer), kept beside the record. */
	private static final String LOCAL_PATH = "LOCAL_PATH";

	private static SharedPreferences preferences;

	private AppStorage() {
	}

	/**
	 * Opens the store of the given name.
	 */
	public static void init(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The user's apps in grid order, each with its position in versionCode. An id whose record was
	 * removed is skipped. The list is new and may be changed by the caller.
	 */
	public static List<AppItem> getApps(String userId) {
		List<AppItem> apps = new ArrayList<AppItem>();
		JSONArray ids = readIds(preferences.getString(LIST_KEY + userId, null));
		for (int i = 0; i < ids.length(); i++) {
			String record = preferences.getString(APP_KEY + ids.optString(i), null);
			if (record == null) {
				continue;
			}
			try {
				JSONObject json = new JSONObject(record);
				AppItem app = new AppItem();
				app.fromJson(json);
				app.developer = json.optString(LOCAL_PATH, null);
				app.versionCode = apps.size();
				apps.add(app);
			} catch (JSONException e) {
				Log.e("AppStorage", "Unreadable app record: " + record, e);
			}
		}
		return apps;
	}

	/**
	 * Stores one app's record under its id2, replacing an earlier one.
	 */
	public static void saveApp(AppItem app) {
		JSONObject json = app.toJson();
		try {
			json.put(LOCAL_PATH, app.developer);
		} catch (JSONException e) {
			Log.e("AppStorage", "JSON encoding failed.", e);
		}
		preferences.edit().putString(APP_KEY + app.id2, json.toString()).commit();
	}

	/**
	 * Stores the user's grid: the apps' id2s, ordered by versionCode (each app's position). Apps of
	 * equal versionCode keep their order in the list.
	 */
	public static void saveApps(List<AppItem> apps, String userId) {
		List<AppItem> ordered = new ArrayList<AppItem>(apps);
		Collections.sort(ordered, new Comparator<AppItem>() {
			public int compare(AppItem a, AppItem b) {
				return a.versionCode < b.versionCode ? -1 : (a.versionCode == b.versionCode ? 0 : 1);
			}
		});
		JSONArray ids = new JSONArray();
		for (AppItem app : ordered) {
			ids.put(app.id2);
		}
		preferences.edit().putString(LIST_KEY + userId, ids.toString()).commit();
	}

	/**
	 * Deletes an app's record and takes its id2 out of every user's grid.
	 */
	public static void removeApp(String id2) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(APP_KEY + id2);
		for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
			if (!entry.getKey().startsWith(LIST_KEY)) {
				continue;
			}
			JSONArray ids = readIds((String) entry.getValue());
			JSONArray kept = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				if (!ids.optString(i).equals(id2)) {
					kept.put(ids.optString(i));
				}
			}
			editor.putString(entry.getKey(), kept.toString());
		}
		editor.commit();
	}

	private static JSONArray readIds(String stored) {
		if (stored != null) {
			try {
				return new JSONArray(stored);
			} catch (JSONException e) {
				Log.e("AppStorage", "Unreadable app list: " + stored, e);
			}
		}
		return new JSONArray();
	}
}
