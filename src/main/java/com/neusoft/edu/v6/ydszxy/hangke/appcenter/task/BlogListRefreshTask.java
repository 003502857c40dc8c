/*
 * Refreshes a blog page for one of two list screens, each paired with its own page view.
 * doInBackground uses the type of args[0] to pick the activity and the view type, gets ApiContext
 * from that activity and calls SocialApi.getBlogListRefresh with seven strings. onPostExecute then
 * reports the success flag, the BlogPage and arg7 on the main thread. It does this through
 * onLoadFinished on the personal view or onDataLoaded on the myself view.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.BlogPage;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogMyselfListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogMyselfListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogPersonalListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

// 查询数说更新列表信息
public final class BlogListRefreshTask extends AsyncTask<Object, Object, Object> {
	/**
	 * At most one activity field is set per run, and onPostExecute uses it only as a switch for
	 * which view to call back.
	 */
	private BlogPersonalListActivity personalActivity;
	private BlogMyselfListActivity myselfActivity;
	private BlogPersonalListPageView personalView;
	private BlogMyselfListPageView myselfView;

	private String arg1;
	private String arg2;
	private String arg3;
	private String arg4;
	private String arg5;

	private String arg6;
	// 回传给页面视图的标志
	private String arg7;

	private BlogPage result;

	@Override
	protected final Object doInBackground(Object... args) {
		// A non-Activity args[0] fails this cast with ClassCastException.
		if (((Activity) args[0] instanceof BlogPersonalListActivity)) {
			this.personalActivity = (BlogPersonalListActivity) args[0];
		} else if (((Activity) args[0] instanceof BlogMyselfListActivity)) {
			this.myselfActivity = (BlogMyselfListActivity) args[0];
		}
		// The view type follows the activity type: a personal activity needs BlogPersonalListPageView,
		// and a myself activity needs BlogMyselfListPageView.
		if (((Activity) args[0] instanceof BlogPersonalListActivity)) {
			this.personalView = (BlogPersonalListPageView) args[1];
		} else if (((Activity) args[0] instanceof BlogMyselfListActivity)) {
			this.myselfView = (BlogMyselfListPageView) args[1];
		}

		// Strings start at index 2 because slots 0 and 1 hold the activity and view; arg7, from
		// args[8], goes both to the API and back to the view.
		this.arg1 = args[2].toString();
		this.arg2 = args[3].toString();
		this.arg3 = args[4].toString();
		this.arg4 = args[5].toString();
		this.arg5 = args[6].toString();
		this.arg6 = args[7].toString();
		this.arg7 = args[8].toString();

		ApiContext apiContext = null;
		if (this.personalActivity != null) {
			apiContext = ApiContext.getInstance(personalActivity);
		} else if (this.myselfActivity != null) {
			apiContext = ApiContext.getInstance(myselfActivity);
		}
		// okState turns true only after getBlogListRefresh returns without one of the four caught
		// exceptions; otherwise result stays null.
		boolean okState = false;
		SocialApi socialApi = new SocialApi(apiContext);
		try {
			result = socialApi.getBlogListRefresh(arg1, arg2, arg3, arg4, arg5,
					arg6, arg7);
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
		// Branching on the activity field rather than the view field relies on both having been
		// set by the same instanceof test in doInBackground.
		if (this.personalActivity != null) {
			this.personalView.onLoadFinished(okState, this.result, this.arg7);
		} else if (this.myselfActivity != null) {
			this.myselfView.onDataLoaded(okState, this.result, this.arg7);
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
