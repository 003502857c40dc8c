/*
 * Adds a calendar event on a background thread and reports back to the CalendarAddActivity that
 * started it. The nine string params after the activity go, in order, to
 * CalendarService.addCalendarEvent. The call's own boolean answer is kept in success, while the
 * return value of doInBackground only records whether an ApiException or ParseException was
 * caught.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.CalendarAddActivity;

import org.apache.http.ParseException;

/**
 * @Description 添加日历
 */
public final class CalendarAddTask extends AsyncTask {

	private CalendarAddActivity activity;

	private String argument1;
	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;
	private String argument6;
	private String argument7;
	private String argument8;
	private String argument9;

	private boolean success;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (CalendarAddActivity) params[0];

		// params[1] to params[9] must all be non-null, because each is converted with toString().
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

		boolean isSuccess = true;
		try {
			success = service.addCalendarEvent(argument1, argument2, argument3,
					argument4, argument5, argument6, argument7, argument8,
					argument9);
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean loadSuccess = Boolean.valueOf(result.toString());
		// The activity gets two flags: whether the call finished without a caught exception, and
		// the service's answer. After a caught exception, success keeps its default false, so the
		// pair is (false, false).
		activity.onAddResult(loadSuccess, success);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
