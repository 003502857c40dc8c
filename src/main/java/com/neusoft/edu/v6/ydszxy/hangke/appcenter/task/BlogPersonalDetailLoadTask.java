/*
 * Loads one blog detail for BlogPersonalDetailActivity. doInBackground casts its four string
 * arguments, asks SocialApi.getBlogDetail for the record and stores it. onPostExecute passes the
 * success flag and the BlogDetail to showDetail on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.BlogDetail;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalDetailActivity;

import org.apache.http.ParseException;

// 查询数说详细信息
public final class BlogPersonalDetailLoadTask extends
		AsyncTask<Object, Object, Object> {
	private BlogPersonalDetailActivity activity;
	private String arg1;
	private String arg2;
	private String arg3;

	private String arg4;

	private BlogDetail result;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (BlogPersonalDetailActivity) args[0];
		// These are direct casts, so any non-String argument throws ClassCastException, while null
		// passes through to getBlogDetail.
		this.arg1 = (String) args[1];
		this.arg2 = (String) args[2];
		this.arg3 = (String) args[3];
		this.arg4 = (String) args[4];

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);

		SocialApi socialApi = new SocialApi(apiContext);
		try {
			result = socialApi.getBlogDetail(arg1, arg2, arg3, arg4);
			// Only ApiException and ParseException are caught here; either leaves okState false
			// and result null.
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
