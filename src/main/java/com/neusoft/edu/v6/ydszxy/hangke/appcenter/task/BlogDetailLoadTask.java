/*
 * Loads one talk's detail off the main thread. doInBackground unpacks the activity and five
 * strings from its arguments, asks SocialApi.getTalkDetail for the record and keeps it in a field.
 * onPostExecute then hands a success flag and that record to BlogDetailActivity.showDetail on the
 * main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.social.TalkDetail;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogDetailActivity;

import org.apache.http.ParseException;

// 查询数说详细信息
public final class BlogDetailLoadTask extends AsyncTask<Object, Object, Object> {
	private BlogDetailActivity activity;
	private String arg1;
	private String arg2;
	private String arg3;

	private String arg4;
	private String arg5;

	/**
	 * Written on the worker thread and read in onPostExecute; stays null when the lookup throws
	 * one of the caught exceptions.
	 */
	private TalkDetail result;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (BlogDetailActivity) args[0];
		// These are plain casts, so each of args[1] to args[5] must be a String or null; an
		// Integer here throws ClassCastException.
		this.arg1 = (String) args[1];
		this.arg2 = (String) args[2];
		this.arg3 = (String) args[3];
		this.arg4 = (String) args[4];
		this.arg5 = (String) args[5];

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);

		SocialApi socialApi = new SocialApi(apiContext);
		try {
			result = socialApi.getTalkDetail(arg1, arg2, arg3, arg4, arg5);
			okState = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return okState;
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		activity.showDetail(okState, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
