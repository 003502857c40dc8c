/*
 * Runs updateCalendarEvent off the UI thread for a CalendarAddActivity and reports back through
 * onSaveResult. doInBackground reads the activity and nine strings from params and calls the
 * service. It returns true only when no ApiException or ParseException was thrown. onPostExecute
 * then hands that flag and the service's own boolean answer to the activity on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

/**
 * 课表新增
 *
 */
public final class CalendarUpdateTask extends AsyncTask {

	private CalendarAddActivity activity;
	/**
	 * Answer from updateCalendarEvent; it keeps its default false when the call throws.
	 */
	private boolean result;

	private String argument1;
	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;
	private String argument6;
	private String argument7;
	private String argument8;
	private String argument9;

	@Override
	protected final Object doInBackground(Object... params) {
		// params must hold the activity at index 0 and nine non-null values at 1 to 9, since
		// toString is called on each; they reach updateCalendarEvent in that order.
		activity = (CalendarAddActivity) params[0];
		argument1 = params[1].toString();
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		argument5 = params[5].toString();
		argument6 = params[6].toString();
		argument7 = params[7].toString();
		argument8 = params[8].toString();
		argument9 = params[9].toString();
		CalendarService service = new CalendarService(ApiContext.getInstance(activity));
		try {
			result = service.updateCalendarEvent(argument1, argument2, argument3,
					argument4, argument5, argument6, argument7,
					argument8, argument9);
		} catch (ApiException e) {
			e.printStackTrace();
			return false;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object result2) {
		boolean response = (Boolean) result2;
		activity.onSaveResult(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
