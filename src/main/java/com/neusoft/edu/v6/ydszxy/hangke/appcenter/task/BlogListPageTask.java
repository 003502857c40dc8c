/*
 * Loads one page of talks for a BlogListPageView. doInBackground takes the activity (used only for
 * ApiContext), the view, seven query strings and a page index from its arguments, then calls
 * SocialApi.getTalkListRefresh. onPostExecute passes the success flag, the TalkPage and the same
 * page index to the view on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.social.TalkPage;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BlogListPageView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

// 查询数说列表信息
public final class BlogListPageTask extends AsyncTask<Object, Object, Object> {

	private BlogListActivity activity;
	private BlogListPageView view;
	private String arg1;
	private String arg2;
	private String arg3;
	private String arg4;
	private String arg5;
	private String arg6;
	private String arg7;
	/**
	 * Echoed back to the view with the result, so the callback carries the page that was
	 * requested.
	 */
	private String pageIndex;

	private TalkPage result;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (BlogListActivity) args[0];
		// The argument layout is fixed: activity at 0, view at 1, query strings at 2 to 8 and page
		// index at 9. Callers therefore need at least ten entries, and because of toString each
		// entry from index 2 on must be non-null.
		this.view = (BlogListPageView) args[1];
		this.arg1 = args[2].toString();
		this.arg2 = args[3].toString();
		this.arg3 = args[4].toString();
		this.arg4 = args[5].toString();
		this.arg5 = args[6].toString();
		this.arg6 = args[7].toString();
		this.arg7 = args[8].toString();
		this.pageIndex = args[9].toString();

		boolean okState = false;

		ApiContext apiContext = ApiContext.getInstance(activity);
		SocialApi socialApi = new SocialApi(apiContext);
		try {
			result = socialApi.getTalkListRefresh(arg1, arg2, arg3, arg4, arg5,
					arg6, arg7, pageIndex);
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
		view.onDataLoaded(okState, this.result, this.pageIndex);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
