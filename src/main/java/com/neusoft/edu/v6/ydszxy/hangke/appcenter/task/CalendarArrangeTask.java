/*
 * Requests calendar events through CalendarService.getCalendarEvents in the background and returns
 * them to a CalendarGridAdapter. params supply the ArrangeActivity, used for ApiContext, then the
 * adapter, then five strings that are passed through in order. The EventList is saved in result
 * for onPostExecute, which runs on the UI thread and calls onEventsLoaded with the success flag.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.calendar.CalendarService;
import com.neusoft.edu.calendar.EventList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ArrangeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CalendarGridAdapter;

import org.apache.http.ParseException;

/**
 * Get课表安排信息
 *
 */

public final class CalendarArrangeTask extends AsyncTask{

	private ArrangeActivity activity;
	private EventList result;
	private CalendarGridAdapter view;
	
	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;
	private String argument6;

	@Override
	protected final Object doInBackground(Object... params) {
		activity = (ArrangeActivity) params[0];
		view = (CalendarGridAdapter) params[1];
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		argument5 = params[5].toString();
		argument6 = params[6].toString();

		CalendarService service = new CalendarService(ApiContext.getInstance(activity));
		try {
			result = service.getCalendarEvents(argument2, argument3, argument4,
					argument5, argument6);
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
		view.onEventsLoaded(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
