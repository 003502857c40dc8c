/*
 * Reacts to an alarm broadcast by checking whether the event id in the intent still appears in a
 * JSON list of calendar events kept in the default shared preferences. Only when it does, it opens
 * the detail screen with the alarm's title, remark, times and reminder minutes. The preference key
 * for the list also comes from the intent, so one receiver can serve several stored lists.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import com.neusoft.edu.calendar.CalendarEvent;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;

//用于响应闹钟事件

public class AlarmReceiver extends BroadcastReceiver {

	Vibrator vibrator = null;
	MediaPlayer mediaPlayer = null;
	private Context context;
	SharedPreferences preferences;

	/** 判断当前事件是否被记录 */
	private boolean isRecorded(String recordId, String preferenceName) {
		boolean isRecorded = false;
		// Each stored entry is rebuilt as a CalendarEvent and its eventId compared with recordId,
		// returning true at the first match. A missing key, read as "[]", or any JSON parse error
		// yields false.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		if (preferences != null) {
			String eventlist = preferences.getString(preferenceName, "[]");

			try {
				JSONArray eventList = new JSONArray(eventlist);

				for (int i = 0; i < eventList.length(); i++) {

					CalendarEvent calData = new CalendarEvent();

					calData.fromJson(eventList.getJSONObject(i));
					if (recordId.equals(calData.eventId)) {

						isRecorded = true;

						return isRecorded;

					}
				}
			} catch (JSONException e) {
				// 解析失败视为未记录
			}

		}
		return isRecorded;

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Kept for isRecorded, which reads preferences through this field.
		this.context = context;
		String rid = intent.getStringExtra("rid");
		String title = intent.getStringExtra("title");
		String remark = intent.getStringExtra("content");
		long realTime = intent.getLongExtra("realtime", 0);
		long endTime = intent.getLongExtra("endTime", 0);
		int minutes = intent.getIntExtra("premins", 0);
		String preferenceName = intent.getStringExtra("prefrencename");

		if (isRecorded(rid, preferenceName)) {

			Intent i = new Intent(context, CalendarDetailActivity.class);
			// A receiver has no activity task to join, so startActivity needs
			// FLAG_ACTIVITY_NEW_TASK here.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("title", title);
			i.putExtra("remark", remark);
			i.putExtra("realtime", realTime);
			i.putExtra("endTime", endTime);
			i.putExtra("premins", minutes);
			context.startActivity(i);

		}
	}
}
