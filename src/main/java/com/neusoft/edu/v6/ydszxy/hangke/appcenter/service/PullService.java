/*
 * Polls for pending messages about once a minute and shows them as notifications. A START intent
 * records the login and user ids. If a network is up and both ids are known, it runs PushInfoTask
 * with this service as the callback; otherwise it just re-arms the alarm. onResult posts a
 * notification for the returned array and re-arms the one-shot alarm, which sends START again. The
 * loop continues until a STOP intent sets paused and cancels the pending alarm.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.R;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.PushInfoTask;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.task.JsonListCallback;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要功能:
 * 1.消息拉取
 * 
 */
public class PullService extends Service implements JsonListCallback {
	private PackageManager packageManager;

	private AlarmManager alarmManager; // 定时管理器
	private ConnectivityManager connectivityManager; // 网络检测器
	private String uid; // 用户id
	private String loginId; // 登录id
	private NotificationManager notificationManager;
	Notification notification = null;
	/**
	 * Set by STOP and cleared when a START finds a network; onResult checks it so a result
	 * arriving after STOP does not re-arm the alarm.
	 */
	private boolean paused = false;

	/**
	 * 定制闹钟，用以定时获取消息
	 */
	private void scheduleNextPull() {
		// 1 * 60 * 1000 = 60,000 ms, so a pull scheduled at time t is requested for t + 60 s.
		final int PULL_INTERVAL = 1 * 60 * 1000; // 1分钟

		// Request code 0 plus this action and package must match the PendingIntent that STOP
		// builds, or AlarmManager.cancel will not find this alarm.
		PendingIntent pendingIntent = PendingIntent.getService(
				getApplicationContext(), 0, new Intent("com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE").setPackage(getPackageName()),
				PendingIntent.FLAG_ONE_SHOT);
		// 下次拉取的时间
		long triggerAtTime = System.currentTimeMillis() + PULL_INTERVAL;

		// 定制一个闹钟，在指定时间启动服务拉取消息
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
	}

	private void showNotification(String title, String content) {

		Notification notification = new Notification(
				R.drawable.notification_contact_icon, content,
				System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(getApplicationContext(), NewHomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		i.putExtra("fromPullService", true);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, i, 0);
		notification.setLatestEventInfo(getApplicationContext(), title,
				content, contentIntent);
		// A random id gives each call its own notification slot instead of replacing the previous
		// one.
		Random rand = new Random(System.currentTimeMillis());
		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationManager.notify(rand.nextInt(), notification);

	}

	@Override
	public final void onResult(JSONArray messages) {

		// Clears the last pull's notifications so only the newest summary stays.
		notificationManager.cancelAll();

		// Exactly one message shows its own TITLE and CONTENT; a missing field throws
		// JSONException, which is printed and leaves nothing shown.
		if (messages != null && messages.length() > 0 && messages.length() == 1) {
			for (int i = 0; i < messages.length(); i++) {

				JSONObject message = messages.optJSONObject(i);

				try {
					showNotification(message.getString("TITLE"),
							message.getString("CONTENT"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} else if (messages != null && messages.length() > 0) {
			// Two or more messages become one summary, e.g. 3 messages give "您有3条未处理信息"; an empty
			// or null array posts nothing.
			showNotification("您有未处理信息", "您有" + messages.length() + "条" + "未处理信息");
		}

		// Re-arming after each result means the next pull is scheduled only once this one has
		// finished.
		if (!paused) {
			scheduleNextPull();
		}

	}

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		packageManager = getApplicationContext().getPackageManager();

		try {
			packageManager.getPackageInfo(getApplicationContext()
					.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// 初始化管理器
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		notificationManager.cancelAll();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {

			//获取此次动作
			String action = intent.getAction();

			Log.d("PullService", "onStartCommand:intent action: " + action);
			if (action != null && action.equals("com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE")) {
				// Blank extras keep the earlier values, so alarm-fired intents, which carry no
				// ids, reuse those from the first START.
				if (!StringUtils.isBlank(intent.getStringExtra("loginid"))) {
					loginId = intent.getStringExtra("loginid");
				}
				if (!StringUtils.isBlank(intent.getStringExtra("uid"))) {
					uid = intent.getStringExtra("uid");
				}

				boolean hasInternet = connectivityManager
						.getActiveNetworkInfo() != null;

				if (hasInternet) {
					Log.d("PullService", "network ok, start download");
					paused = false;
					// Without both ids no request is sent, but the alarm is still re-armed so
					// polling resumes once ids arrive.
					if (!StringUtils.isBlank(loginId) && !StringUtils.isBlank(uid)) {

						PushInfoTask task = new PushInfoTask(this,
								getApplicationContext());
						task.execute(loginId, uid);
					} else {
						scheduleNextPull();
					}

				} else {

					scheduleNextPull();

					Log.d("PullService",
							"network not available, re-schedule download later");

				}

			} else if (action != null && action.equals("com.v6.ydszxy.hangke.appcenter.STOP_PULL_MESSAGE")) {

				paused = true;

				PendingIntent pendingIntent = PendingIntent.getService(
						getApplicationContext(), 0, new Intent(
								"com.v6.ydszxy.hangke.appcenter.START_PULL_MESSAGE").setPackage(getPackageName()), PendingIntent.FLAG_ONE_SHOT);

				alarmManager.cancel(pendingIntent);

			}

		}

		// 0 is START_STICKY_COMPATIBILITY.
		return 0;
	}

}
