/*
 * Holds process-wide state for the app: one shared HTTP client, a session key, the activities that
 * registered themselves, two image loaders, the logged-in user, and lists of sections and
 * categories. The user profile, schedule events (as JSON arrays) and other data persist in the
 * default SharedPreferences, under keys that the save, load and clear methods must keep in step.
 * onCreate builds the client and loaders before anything else uses them. Activities join the
 * registry through registerActivity, so finishAllActivities and exitToLogin can close them all.
 * loadCurrentUser and exitToLogin both end on BeforeLoginActivity when the login is gone or ended.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.neusoft.edu.pim.PimType;
import com.neusoft.edu.pim.PimUnit;
import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache.CacheOptions;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.ImageCache;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.a.ImageLoader;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.image.cache.ThumbnailLoader;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.receiver.AlarmReceiver;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
	/**
	 * Built once in onCreate and handed out by getHttpClient; the ThreadSafeClientConnManager lets
	 * several threads send requests through it at once.
	 */
	private HttpClient httpClient;
	public String sessionKey;
	/**
	 * Raw list of registered activities; entries are removed only by the pruning in
	 * registerActivity, not when they are finished.
	 */
	private List activities = new LinkedList();

	private ImageLoader thumbCache;
	private ImageLoader largeThumbCache;
	
	List cachedItems = new ArrayList();
	public String currentTag;
	
	/**
	 * sectionNames is filled by setSections from PimUnit.unitName, and sectionIds by setCategories
	 * from PimType.typeName, in the same order as their source lists.
	 */
	String[] sectionNames;
	String[] sectionIds;

	@Override
	public void onCreate() {
		// HttpProtocolParams.setContentCharset writes the key "http.protocol.content-charset", so
		// the setParameter call below overwrites it and UTF-8 is the charset in effect; both
		// timeouts are 15000 ms, i.e. 15 seconds to connect and 15 seconds of read inactivity.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
		HttpProtocolParams.setUseExpectContinue(params, true);
		params.setParameter("http.protocol.content-charset", HTTP.UTF_8);
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);
		// Plain http is mapped to port 80 and https to port 443 with the library's default SSL
		// socket factory.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http",
				PlainSocketFactory.getSocketFactory(), 80));
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		
		registry.register(new Scheme("https", sf, 443));

		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
				registry);
		DefaultHttpClient client = new DefaultHttpClient(ccm, params);
		// Index 0 puts this interceptor first among the client's request interceptors.
		client.addRequestInterceptor(
				new HeaderInterceptor(this), 0);
		httpClient = client;

		CacheOptions option = new CacheOptions("thumbs");
		// Memory class in MB is turned into bytes and divided by six, e.g. 96 MB gives 100663296 /
		// 6 = 16777216 bytes (16 MB); the arithmetic is int.
		option.maxSize = DeviceUtils.getMemoryClassMb(this) * 1024 * 1024 / 6;
		thumbCache = new ThumbnailLoader(this, 1000);
		thumbCache.init();
		thumbCache.setCache(ImageCache.create(this, option));

		// A new options object is built so the second loader gets its own instance, with the same
		// name and size rule as the first.
		option = new CacheOptions("thumbs");
		option.maxSize = DeviceUtils.getMemoryClassMb(this) * 1024 * 1024 / 6;
		largeThumbCache = new ThumbnailLoader(this, 3000);
		largeThumbCache.setCache(ImageCache.create(this, option));
		
		// The Baidu map SDK is initialised with the application context before super.onCreate
		// returns, so it is ready before any activity starts.
		SDKInitializer.initialize(getApplicationContext());
		
		super.onCreate();
	}

	/**
	 * Drops null or finishing entries before adding, so the list does not keep growing with dead
	 * activities; duplicates are not checked, and registering the same activity twice stores it
	 * twice.
	 */
	public final void registerActivity(Activity activity) {
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity a = (Activity) it.next();
			if (a == null || a.isFinishing()) {
				it.remove();
			}
		}
		activities.add(activity);
	}

	public final HttpClient getHttpClient() {
		return this.httpClient;
	}

	public final String getSessionKey() {
		return sessionKey;
	}

	public final void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public final void setCachedItems(List items) {
		this.cachedItems = items;
	}
	
	public final List getCachedItems() {
		return cachedItems;
	}
	
	public final void setCurrentTag(String tag) {
		this.currentTag = tag;
	}

	protected final String getCurrentTag() {
		return currentTag;
	}

	public final ImageLoader getThumbCache() {
		return thumbCache;
	}

	public final ImageLoader getLargeThumbCache() {
		return largeThumbCache;
	}

	/**
	 * Calls finish on each entry but leaves it in the list until the next registerActivity prunes
	 * it; an exception stops the loop and is only printed.
	 */
	public final void finishAllActivities() {
		try {
			for (Activity activity : (List<Activity>) activities) {
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("task", "mapmanagerapplication onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
	}

	private UserInfo currentUser = null;
	private String userToken = "";
	private String userAvatar = "";

	/**
	 * userAvatar is refreshed only for a non-null user; the preferences are written only when
	 * userId is non-empty, and otherwise the previously stored values stay. currentUser is set in
	 * every case, and commit writes synchronously.
	 */
	public final void saveUser(UserInfo user) {
		if(user != null) {
			userAvatar = user.toJson2();
		}

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null && !TextUtils.isEmpty(user.userId)) {
			SharedPreferences.Editor editor = settings.edit();

			editor.putString("uid", user.userId);
			editor.putString("id_type", user.idType);
			editor.putString("uni_id", user.uuid);
			editor.putString("upix", user.avatarSmallId);
			editor.putString("uname", user.userFullname);
			editor.putString("nikuname", user.forumNickname);
			editor.putString("upix_l", user.avatarLId);
			editor.putString("emotion", user.emotion);
			editor.putString("score", user.score);
			editor.putString("udep", user.unitName);
			editor.putString("uauth", user.uauth);
			editor.putString("password", user.password);
			editor.putString("unit_id", user.unitId);

			editor.commit();
		}
		currentUser = user;
	}

	// Returns null and sends the user back to the login screen when the stored login is incomplete
	public final UserInfo loadCurrentUser() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			// A fresh UserInfo is built on every call; keys that were never saved, or that were
			// removed, come back as null.
			currentUser = new UserInfo();
			currentUser.userId = settings.getString("uid", null);
			currentUser.idType = settings.getString("id_type", null);
			currentUser.uuid = settings.getString("uni_id", null);
			currentUser.avatarSmallId = settings.getString("upix", null);
			currentUser.userFullname = settings.getString("uname", null);
			currentUser.forumNickname = settings.getString("nikuname", null);
			currentUser.avatarLId = settings.getString("upix_l", null);
			currentUser.emotion = settings.getString("emotion", null);
			currentUser.score = settings.getString("score", null);
			currentUser.unitName = settings.getString("udep", null);
			currentUser.uauth = settings.getString("uauth", null);
			currentUser.password = settings.getString("password", null);
			currentUser.unitId = settings.getString("unit_id", null);
		}

		// A login counts as incomplete when userId or uuid is null, e.g. right after
		// clearUserPrefs. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
		// the application context and not from an activity.
		if (currentUser == null || currentUser.userId == null || currentUser.uuid == null) {
			finishAllActivities();
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), BeforeLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			Toast.makeText(getApplicationContext(), "登录信息已过期，请重新登录", Toast.LENGTH_LONG).show();
			return null;
		}
		return currentUser;
	}

	/**
	 * If parsing throws JSONException, the trace is printed and nothing is saved; otherwise the
	 * parsed user goes through saveUser and so reaches memory and the preferences.
	 */
	public final void loadUserFromJson(String jsonStr) {
		UserInfo user = new UserInfo();
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			user.fromJson(jsonObj);
			saveUser(user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final String getUserAvatar() {
		return userAvatar;
	}

	/**
	 * Removes the same 13 keys that saveUser writes; currentUser and userAvatar in memory are left
	 * as they are, and so are the schedule arrays.
	 */
	public final void clearUserPrefs() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();

			editor.remove("uid");
			editor.remove("id_type");
			editor.remove("uni_id");
			editor.remove("upix");
			editor.remove("uname");
			editor.remove("nikuname");
			editor.remove("upix_l");
			editor.remove("emotion");
			editor.remove("score");
			editor.remove("udep");
			editor.remove("uauth");
			editor.remove("password");
			editor.remove("unit_id");

			editor.commit();
		}
	}

	/**
	 * Reads the fixed key "arrange", whose default "[]" yields an empty list. Calendar.MONTH is
	 * 0-based, so an event on 5 March gives 2 + 1 = 3, which matches month 3. Dates use the
	 * device's default time zone, and malformed JSON throws to the caller.
	 */
	public final List loadScheduleForDay(int year, int month, int day) throws JSONException {
		List outputs = new ArrayList();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			JSONArray jsonArr = new JSONArray(settings.getString("arrange",
					"[]"));
			for (int i = 0; i < jsonArr.length(); i++) {
				CalendarEvent newEvent = new CalendarEvent();
				newEvent.fromJson(jsonArr.getJSONObject(i));

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(newEvent.beginTime);
				if (cal.get(Calendar.YEAR) == year
						&& (cal.get(Calendar.MONTH) + 1) == month
						&& cal.get(Calendar.DAY_OF_MONTH) == day) {
					outputs.add(newEvent);
				}
			}
		}

		return outputs;
	}

	/**
	 * Same parse as loadScheduleForDay, but over a caller-given key and matching only year and
	 * 1-based month, so it returns every event whose begin time falls in that month.
	 */
	public final List loadScheduleForMonth(String preferenceName, int year,
			int month) throws JSONException {
		List outputs = new ArrayList();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			JSONArray jsonArr = new JSONArray(settings.getString(preferenceName,
					"[]"));
			for (int i = 0; i < jsonArr.length(); i++) {
				CalendarEvent newEvent = new CalendarEvent();
				newEvent.fromJson(jsonArr.getJSONObject(i));

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(newEvent.beginTime);
				if (cal.get(Calendar.YEAR) == year
						&& (cal.get(Calendar.MONTH) + 1) == month) {
					outputs.add(newEvent);
				}
			}
		}

		return outputs;
	}

	/**
	 * Identical to loadScheduleForDay except that the preference key is supplied by the caller.
	 */
	public final List loadScheduleForDayByKey(String preferenceName, int year,
			int month, int day) throws JSONException {
		List outputs = new ArrayList();

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			JSONArray jsonArr = new JSONArray(settings.getString(preferenceName,
					"[]"));
			for (int i = 0; i < jsonArr.length(); i++) {
				CalendarEvent newEvent = new CalendarEvent();
				newEvent.fromJson(jsonArr.getJSONObject(i));

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(newEvent.beginTime);
				if (cal.get(Calendar.YEAR) == year
						&& (cal.get(Calendar.MONTH) + 1) == month
						&& cal.get(Calendar.DAY_OF_MONTH) == day) {
					outputs.add(newEvent);
				}
			}
		}

		return outputs;
	}

	/**
	 * Intent matching for PendingIntent ignores extras, so the data URI built from rid is what
	 * keeps each rid's alarm separate. FLAG_UPDATE_CURRENT replaces the extras of an existing
	 * alarm with the same rid, and RTC_WAKEUP fires at wall-clock remindTime in milliseconds,
	 * waking the device.
	 */
	public final void scheduleAlarm(String preferenceName, String rid,
			String title, String content, long realTime, int preminutes,
			long remindTime, long endTime) {
		Intent intent = new Intent(MyApplication.this, AlarmReceiver.class);
		intent.setData(Uri.parse(rid));
		intent.putExtra("rid", rid);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("realtime", realTime);
		intent.putExtra("endTime", endTime);
		intent.putExtra("premins", preminutes);
		intent.putExtra("remindtime", remindTime);
		intent.putExtra("prefrencename", preferenceName);

		PendingIntent sender = PendingIntent.getBroadcast(MyApplication.this,
				0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am;
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, remindTime, sender);
	}

	/**
	 * Rebuilds an intent with the same component and data URI as scheduleAlarm so that it matches.
	 * FLAG_NO_CREATE returns null when no such alarm exists, and in that case there is nothing to
	 * cancel.
	 */
	public final void cancelAlarm(String rid) {
		Intent intent = new Intent(MyApplication.this, AlarmReceiver.class);
		intent.setData(Uri.parse(rid));

		PendingIntent sender = PendingIntent.getBroadcast(MyApplication.this,
				0, intent, PendingIntent.FLAG_NO_CREATE);
		AlarmManager am;
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (sender != null) {
			am.cancel(sender);
			sender.cancel();
		}
	}

	/**
	 * Stores the array as its string form, which the schedule loaders parse back with new
	 * JSONArray; any value already under the key is replaced.
	 */
	public final void saveJsonArray(String key, JSONArray jsonArr) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();

			editor.putString(key, jsonArr.toString());

			editor.commit();
		}
	}

	/**
	 * The finally block runs even if finishing throws: it clears all notifications, starts the
	 * STOP_PULL_MESSAGE action limited to this package, then opens BeforeLoginActivity. The stored
	 * user preferences are not cleared here.
	 */
	public final void exitToLogin() {
		try {
			Iterator it = activities.iterator();
			while (it.hasNext()) {
				Activity activity = (Activity) it.next();
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			NotificationManager notificationManager = (NotificationManager) getApplicationContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);

			notificationManager.cancelAll();

			Intent i = new Intent("com.v6.ydszxy.hangke.appcenter.STOP_PULL_MESSAGE");
			i.setPackage(getPackageName());
			startService(i);

			Intent intent = new Intent();
			intent.setClass(MyApplication.this, BeforeLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	private List sections;
	private List categories;

	public final List getSections() {
		return sections;
	}

	/**
	 * sectionNames is rebuilt only for a non-empty list, so a null or empty list leaves the
	 * previous names in place. Each element is cast to PimUnit.
	 */
	public final void setSections(List sections) {
		this.sections = sections;
		
		if(this.sections != null && this.sections.size() > 0) {
			sectionNames = new String[this.sections.size()];
			for(int i = 0; i < this.sections.size(); i++) {
				sectionNames[i] = ((PimUnit)this.sections.get(i)).unitName;
			}
		}
	}

	public final List getCategories() {
		return categories;
	}

	/**
	 * Same pattern as setSections: sectionIds keeps its old value for a null or empty list, and
	 * each element is cast to PimType.
	 */
	public final void setCategories(List categories) {
		this.categories = categories;
		
		if(this.categories != null && this.categories.size() > 0) {
			sectionIds = new String[this.categories.size()];
			for(int i = 0; i < this.categories.size(); i++) {
				sectionIds[i] = ((PimType)this.categories.get(i)).typeName;
			}
		}
	}
}
