/*
 * Adds a calendar entry with CalendarService.addCalendar in the background and reports to
 * CalendarTypeAddActivity.showAddResult. Five strings from params[1] to params[5] are passed in
 * order. Two booleans reach the activity: the task's return value, which is false when
 * ApiException or ParseException is caught, and result, the service's own answer, which stays
 * false in that case.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarTypeAddActivity;

import org.apache.http.ParseException;

/**
 * 课程新增
 *
 */
public final class CalendarTypeAddTask extends AsyncTask {

	private CalendarTypeAddActivity activity;
	private boolean result;

	private String argument1;
	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;

	@Override
	protected final Object doInBackground(Object... params) {
		activity = (CalendarTypeAddActivity) params[0];
		argument1 = params[1].toString();
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		// Each of params[1] to params[5] must be non-null, because calling toString on a null
		// entry throws before the service is reached.
		argument5 = params[5].toString();
		CalendarService service = new CalendarService(ApiContext.getInstance(activity));
		try {
			result = service.addCalendar(argument1, argument2, argument3,
					argument4, argument5);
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
		activity.showAddResult(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
