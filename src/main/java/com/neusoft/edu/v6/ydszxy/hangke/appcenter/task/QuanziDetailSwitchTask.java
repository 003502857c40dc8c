/*
 * Fetches a personal feed stream on a background thread for whichever screen started it, a
 * QuanziDetailFriendActivity or a QuanziDetailMyselfActivity. doInBackground records the caller in
 * the matching field and builds the ApiContext from it. It then calls FeedApi.fetchPersonalFresh
 * and stamps the response with the requested type. onPostExecute uses the same field to pick the
 * callback: onStreamLoaded for the friend screen, onStreamPageLoaded for the own screen.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.api.comment.FreshResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailMyselfActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailSwitchTask extends AsyncTask {

	/**
	 * doInBackground sets at most one of these two fields, and the set one decides both the
	 * ApiContext and which callback runs.
	 */
	private QuanziDetailFriendActivity friendActivity = null;
	private QuanziDetailMyselfActivity myselfActivity = null;

	private String token;
	private String account;
	private String time;
	private String freshcode;
	private int type;

	private FreshResponse result;

	@Override
	protected final Object doInBackground(final Object... params) {

		// params[0] must be a BaseActivity for the cast. The friend screen is tested first. If
		// params[0] is neither subclass, both fields stay null and onPostExecute calls no
		// activity.
		if ((BaseActivity) params[0] instanceof QuanziDetailFriendActivity) {
			friendActivity = (QuanziDetailFriendActivity) params[0];
		} else if ((BaseActivity) params[0] instanceof QuanziDetailMyselfActivity) {
			myselfActivity = (QuanziDetailMyselfActivity) params[0];
		}

		token = params[1].toString();
		account = params[2].toString();
		time = params[3].toString();
		freshcode = params[4].toString();
		type = (Integer) params[5];

		ApiContext apiContext = null;
		if (friendActivity != null) {
			apiContext = ApiContext.getInstance(friendActivity);
		} else if (myselfActivity != null) {
			apiContext = ApiContext.getInstance(myselfActivity);
		}

		FeedApi service = new FeedApi(apiContext);

		boolean isSuccess = true;
		try {
			// Arguments go as token, freshcode, account, time, type, not in params order; total
			// then takes the type value, e.g. type 1 gives total 1.
			result = service.fetchPersonalFresh(token, freshcode, account,
					time, type);
			result.total = type;
		} catch (IOException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (JSONException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean loadSuccess = Boolean.valueOf(result.toString());
		if (friendActivity != null) {
			friendActivity.onStreamLoaded(loadSuccess, this.result);
		} else if (myselfActivity != null) {
			myselfActivity.onStreamPageLoaded(loadSuccess, this.result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
