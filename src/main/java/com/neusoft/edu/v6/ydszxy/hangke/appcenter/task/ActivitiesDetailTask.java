/*
 * Fetches one activity's detail from ActivityApi on a worker thread and hands it to
 * ActivitiesDetailActivity. doInBackground reads the activity and five strings from params and
 * stores the ActivityList in result. It returns true, or false when any of the four caught
 * exceptions occurs. onPostExecute then runs on the UI thread and passes both the flag and result
 * to showActivityDetail.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.activity.ActivityApi;
import com.neusoft.edu.api.activity.ActivityList;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.ActivitiesDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 活动详情任务
 *
 */
public final class ActivitiesDetailTask extends AsyncTask {

	private ActivitiesDetailActivity activity;
	private ActivityList result;

	private String argument1;
	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;

	@Override
	protected final Object doInBackground(Object... params) {
		// params must hold the activity at index 0 and five non-null entries at indexes 1 to 5,
		// because each of those is converted with toString before the request starts.
		activity = (ActivitiesDetailActivity) params[0];
		argument1 = params[1].toString();
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		argument5 = params[5].toString();
		ActivityApi service = new ActivityApi(ApiContext.getInstance(activity));
		try {
			// params[3] is passed last, after params[4] and params[5], so the order of params does
			// not follow the order of this call's arguments.
			result = service.getActivityDetail(argument1, argument2, argument4,
					argument5, argument3);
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
		// When the flag is false, result is still null for a fresh task, because the exception
		// skipped the assignment.
		boolean response = (Boolean) result2;
		activity.showActivityDetail(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
