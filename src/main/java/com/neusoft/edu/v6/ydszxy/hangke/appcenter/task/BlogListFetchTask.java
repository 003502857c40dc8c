/*
 * Fetches a blog list for either of two list screens. doInBackground records which activity
 * started it, builds SocialApi from that activity's ApiContext and calls getBlogList with six
 * strings. onPostExecute routes the success flag and the BlogListGroup back to that same
 * activity's onDataLoaded. Only one of the two activity fields is set per run, and that choice
 * drives both the context lookup and the callback.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.BlogListGroup;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogMyselfListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

// 查询数说列表信息
public final class BlogListFetchTask extends
		AsyncTask<Object, Object, Object> {
	/**
	 * At most one of these two is non-null, and whichever is set decides where the result is
	 * delivered.
	 */
	private BlogPersonalListActivity personalActivity;
	private BlogMyselfListActivity myselfActivity;

	private String arg1;
	private String arg2;
	private String arg3;
	private String arg4;
	private String arg5;
	private String arg6;

	private BlogListGroup result;

	@Override
	protected final Object doInBackground(Object... args) {
		// The (Activity) cast throws ClassCastException if args[0] is not an Activity; an activity
		// of neither list type sets no field, so onPostExecute later calls back nobody.
		if (((Activity) args[0] instanceof BlogPersonalListActivity)) {
			this.personalActivity = (BlogPersonalListActivity) args[0];
		} else if (((Activity) args[0] instanceof BlogMyselfListActivity)) {
			this.myselfActivity = (BlogMyselfListActivity) args[0];
		}

		// toString accepts any non-null object, so a caller may pass numbers; for example, Integer
		// 10 becomes "10".
		this.arg1 = args[1].toString();
		this.arg2 = args[2].toString();
		this.arg3 = args[3].toString();
		this.arg4 = args[4].toString();
		this.arg5 = args[5].toString();
		this.arg6 = args[6].toString();

		ApiContext apiContext = null;
		if (this.personalActivity != null) {
			apiContext = ApiContext.getInstance(personalActivity);
		} else if (this.myselfActivity != null) {
			apiContext = ApiContext.getInstance(myselfActivity);
		}

		SocialApi socialApi = new SocialApi(apiContext);

		boolean okState = false;
		try {
			result = socialApi.getBlogList(arg1, arg2, arg3, arg4, arg5, arg6);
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
		if (this.personalActivity != null) {
			this.personalActivity.onDataLoaded(okState, this.result);
		} else if (this.myselfActivity != null) {
			this.myselfActivity.onDataLoaded(okState, this.result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
