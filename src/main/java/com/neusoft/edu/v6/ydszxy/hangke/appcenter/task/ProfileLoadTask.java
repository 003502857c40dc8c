/*
 * Loads a circle list for the home screen's expandable menu. doInBackground unpacks the activity,
 * the view and two strings, then calls CircleApi.getCircleList with an ApiContext from the
 * activity. onPostExecute gives the success flag and the CircleListResponse to the view's
 * onMenuLoaded on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.circle.CircleApi;
import com.neusoft.edu.api.circle.CircleListResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ExpandableMenuView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class ProfileLoadTask extends AsyncTask<Object, Object, Object> {
	private NewHomeActivity activity;
	private ExpandableMenuView view;

	private String arg1;
	private String arg2;

	/**
	 * Written on the worker thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns; stays null after a caught exception.
	 */
	private CircleListResponse result;


	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (NewHomeActivity) args[0];
		this.view = (ExpandableMenuView) args[1];
		// Both strings come from toString, so args[2] and args[3] must be non-null.
		this.arg1 = args[2].toString();
		this.arg2 = args[3].toString();

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);
		CircleApi circleApi = new CircleApi(apiContext);
		try {
			result = circleApi.getCircleList(arg1, arg2);
			okState = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return okState;
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		view.onMenuLoaded(okState, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
