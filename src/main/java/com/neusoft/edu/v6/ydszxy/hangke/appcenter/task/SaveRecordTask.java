/*
 * Fetches a circle feed page for the home screen's course list. doInBackground unpacks the
 * activity, the view, five strings and an integer record id, then calls
 * FeedApi.fetchMyCircleFresh. onPostExecute gives the success flag and the FreshResponse to the
 * view's onCoursesLoaded on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.api.comment.FreshResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.CourseListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class SaveRecordTask extends AsyncTask<Object, Object, Object> {
	private NewHomeActivity activity;
	private CourseListView view;

	private String arg1;
	private String arg2;
	private String arg3;
	private String arg4;
	private String arg5;
	private int recordId;

	private FreshResponse result;


	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (NewHomeActivity) args[0];
		this.view = (CourseListView) args[1];
		this.arg1 = args[2].toString();
		this.arg2 = args[3].toString();
		this.arg3 = args[4].toString();
		this.arg4 = args[5].toString();
		this.arg5 = args[6].toString();
		// The value is unboxed from an Integer, so args[7] must be an Integer; a Long or String
		// throws ClassCastException, and null throws NullPointerException.
		this.recordId = (Integer) args[7];

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);
		FeedApi circleApi = new FeedApi(apiContext);
		try {
			result = circleApi.fetchMyCircleFresh(arg1, arg2, arg3, arg4, arg5,recordId);
			// The response's total is overwritten with the caller's id, so for recordId 3 the view
			// reads total 3 whatever the call returned in it.
			result.total = recordId;
			okState = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return okState;
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		view.onCoursesLoaded(okState, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
