/*
 * Loads two public lists of lost items in one background run. Both calls to getLostPublicList
 * share the first two strings, a fixed "0" third argument, a fixed "1" fifth argument and the
 * third string last. They differ only in the fourth argument, "0" for the first list and "1" for
 * the second. onPostExecute gives both responses to LostAllListActivity.onListsLoaded on the main
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostAllListActivity;

import org.apache.http.ParseException;

public final class LostPairTask extends AsyncTask<Object, Object, Object> {

	private LostAllListActivity activity;
	private String arg1;
	private String arg2;
	private String arg3;

	/**
	 * Each response is null when its own call threw; the two calls fail independently.
	 */
	private LostInfoListResponse firstResult;
	private LostInfoListResponse secondResult;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (LostAllListActivity) args[0];
		this.arg1 = args[1].toString();
		this.arg2 = args[2].toString();
		this.arg3 = args[3].toString();

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);

		LostFoundService lfs = new LostFoundService(apiContext);
		// the first list's failure does not affect the returned state
		try {
			firstResult = lfs.getLostPublicList(arg1, arg2, "0", "0", "1", arg3);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			secondResult = lfs.getLostPublicList(arg1, arg2, "0", "1", "1",
					arg3);
			okState = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return okState;
	}

	// 刷新listView数据
	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		// Both lists are delivered together even when one or both are null, so the activity
		// receives whatever each call produced.
		activity.onListsLoaded(firstResult, secondResult);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
