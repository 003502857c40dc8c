/*
 * Fetches a calendar list with CalendarService.getCalendars on a worker thread and reports it to a
 * BaseActivity through do_calendar_list_result. Three strings from params[1] to params[3] go to
 * the call unchanged. result holds the CalendarList, and the returned flag is false only when
 * ApiException or ParseException is caught.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarList;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;

import org.apache.http.ParseException;

/**
 * Get课表列表
 *
 */
public final class CalendarListTask extends AsyncTask {

	private BaseActivity activity;
	private CalendarList result;

	private String argument1;
	private String argument2;
	private String argument3;

	@Override
	protected final Object doInBackground(Object... params) {
		// params[0] may be any BaseActivity subclass; the callback goes back to that same
		// instance.
		activity = (BaseActivity) params[0];
		argument1 = params[1].toString();
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		CalendarService service = new CalendarService(ApiContext.getInstance(activity));
		try {
			result = service.getCalendars(argument1, argument2, argument3);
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
		// When the flag is false, result remains null because the exception skipped its
		// assignment.
		boolean response = (Boolean) result2;
		activity.do_calendar_list_result(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
