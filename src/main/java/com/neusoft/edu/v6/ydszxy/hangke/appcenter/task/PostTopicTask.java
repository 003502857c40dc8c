/*
 * Saves a new topic through SocialApi.saveBlog on a background thread and passes the outcome to
 * PostHuatiActivity.onPostResult on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostHuatiActivity;

import org.apache.http.ParseException;

/**
 * 异步方法，参数通过数组方式传递
 */
public final class PostTopicTask extends AsyncTask {

	private PostHuatiActivity activity;

	private boolean result;
	private String title, content, userId, idNumber, unitId, userName, unitName;

	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;
		// Eight params are required in this order; the unit name comes last.
		activity = (PostHuatiActivity) params[0];
		// Each field after the activity comes from toString on its param, so a null entry throws
		// before any request is sent.
		title = params[1].toString();
		content = params[2].toString();
		userId = params[3].toString();
		idNumber = params[4].toString();
		unitId = params[5].toString();
		userName = params[6].toString();
		unitName = params[7].toString();

		SocialApi api = new SocialApi(ApiContext.getInstance(activity));
		// Only ApiException and ParseException are caught. Any other exception from saveBlog
		// escapes doInBackground instead of being reported as ret false, and result keeps its
		// default of false.
		try {
			result = api.saveBlog(title, content, userId,
					idNumber, unitId, userName, unitName);
			b = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		activity.onPostResult(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
