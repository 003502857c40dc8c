/*
 * Loads a person's page information on a background thread for either a QuanziDetailFriendActivity
 * or a QuanziDetailMyselfActivity. doInBackground keeps the caller in the matching field and
 * builds the ApiContext from it. It then passes token, account and friendid to
 * FeedApi.fetchPersonalPageInfo. onPostExecute routes the TopicFeed and a success flag to
 * onFriendLoaded or onUserInfoLoaded, depending on which field was set.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.api.comment.TopicFeed;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BaseActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailFriendActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailMyselfActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailUpdateTask extends AsyncTask {

	private QuanziDetailFriendActivity friendActivity = null;
	private QuanziDetailMyselfActivity myselfActivity = null;

	private String token;
	private String account;
	private String friendid;

	private TopicFeed result;

	@Override
	protected final Object doInBackground(final Object... params) {

		// The friend screen is tested first, and params[0] must be a BaseActivity. If it is
		// neither subclass, no field is set and no callback runs.
		if ((BaseActivity) params[0] instanceof QuanziDetailFriendActivity) {
			friendActivity = (QuanziDetailFriendActivity) params[0];
		} else if ((BaseActivity) params[0] instanceof QuanziDetailMyselfActivity) {
			myselfActivity = (QuanziDetailMyselfActivity) params[0];
		}

		token = params[1].toString();
		account = params[2].toString();
		friendid = params[3].toString();

		ApiContext apiContext = null;
		if (friendActivity != null) {
			apiContext = ApiContext.getInstance(friendActivity);
		} else if (myselfActivity != null) {
			apiContext = ApiContext.getInstance(myselfActivity);
		}

		FeedApi service = new FeedApi(apiContext);

		boolean isSuccess = true;
		try {
			result = service.fetchPersonalPageInfo(token, account, friendid);
			// total is always set to 10 after a successful fetch; on a caught exception result
			// stays null and this step is skipped.
			result.total = 10;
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

		// Uses the same field choice as doInBackground, so the screen that started the task is the
		// one that gets the result.
		if (friendActivity != null) {
			friendActivity.onFriendLoaded(loadSuccess, this.result);
		} else if (myselfActivity != null) {
			myselfActivity.onUserInfoLoaded(loadSuccess, this.result);
		}

		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
