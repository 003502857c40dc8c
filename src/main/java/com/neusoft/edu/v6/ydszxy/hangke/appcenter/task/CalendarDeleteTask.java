package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

/**
 * 删除日历事件的异步方法
 */
public final class CalendarDeleteTask extends AsyncTask {

	private CalendarAddActivity activity;

	private boolean result;
	private String userId;
	private String subject, location, remark;

	/**
	 * 异步执行的API方法内部实现函数
	 */
	protected Object doInBackground(Object... params) {

		// Only ApiException and ParseException are caught; any other exception from deleteCalendarEvent
		// escapes doInBackground instead of being reported as ret false.
		boolean b = false;
		// Params in order: activity, user id, subject, location, remark, and each must be non-null
		// since toString is called on it.
		activity = (CalendarAddActivity) params[0];
		userId = params[1].toString();
		subject = params[2].toString();
		location = params[3].toString();
		remark = params[4].toString();

		CalendarService api = new CalendarService(
				ApiContext.getInstance(activity));
		try {
			result = api.deleteCalendarEvent(userId, subject,
					location, remark);
			b = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 在异步执行API方法结束并返回相应数据后执行，并在界面上显示
	 * 
	 * 
	 */
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		// ret false means deleteCalendarEvent threw, and this.result then stays false.
		activity.onDeleteResult(ret, this.result);
		super.onPostExecute(result);
	}

	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
