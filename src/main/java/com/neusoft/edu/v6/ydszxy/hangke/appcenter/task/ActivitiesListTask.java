/*
 * Loads an activity list through ActivityApi.getAllActivitiesByType off the UI thread and delivers
 * it to an ActivitiesListPageView. doInBackground takes the activity, used only to obtain
 * ApiContext, from params[0] and the view from params[1]. It passes five strings from params[2] to
 * params[6] to the call in the same order and keeps the ActivityList in result. The boolean it
 * returns is false on any caught API, parse, I/O or JSON exception. onPostExecute passes that
 * boolean to handleResult together with the tag "all".
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.activity.ActivityApi;
import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesMainListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 活动主列表任务
 *
 */
public final class ActivitiesListTask extends AsyncTask {

	private ActivitiesMainListActivity activity;
	private ActivitiesListPageView view;
	private ActivityList result;

	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;
	private String argument6;

	@Override
	protected final Object doInBackground(Object... params) {
		activity = (ActivitiesMainListActivity) params[0];
		view = (ActivitiesListPageView) params[1];
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		argument5 = params[5].toString();
		argument6 = params[6].toString();
		ActivityApi service = new ActivityApi(ApiContext.getInstance(activity));
		try {
			result = service.getAllActivitiesByType(argument2, argument3,
					argument4, argument5, argument6);
		} catch (ApiException e) {
			e.printStackTrace();
			return false;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object result2) {
		boolean response = (Boolean) result2;
		// The "all" tag lets handleResult tell this result from FriendsListTask's, which calls the
		// same method with "friends"; when the flag is false, result is null.
		view.handleResult(response, result, "all");
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
