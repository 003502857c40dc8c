/*
 * Loads a public list of lost items for a LostListPageView. doInBackground unpacks the activity,
 * the view and five strings, then calls LostFoundService.getLostPublicList. onPostExecute passes
 * the success flag, the response and arg1 to the view's onLoadFinished on the main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostAllListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostListPageView;

import org.apache.http.ParseException;

// 查询失物列表
public final class LostListTask extends AsyncTask<Object, Object, Object> {

	private LostAllListActivity activity;
	private LostListPageView view;
	private String arg1;
	private String arg2;
	private String arg3;
	private String arg4;
	private String arg5;

	/**
	 * Null if the call threw ApiException or ParseException.
	 */
	private LostInfoListResponse result;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (LostAllListActivity) args[0];
		this.view = (LostListPageView) args[1];
		this.arg1 = args[2].toString();
		this.arg2 = args[3].toString();
		this.arg3 = args[4].toString();
		this.arg4 = args[5].toString();
		this.arg5 = args[6].toString();

		boolean okState = false;
		ApiContext apiContext = ApiContext.getInstance(activity);

		LostFoundService lfs = new LostFoundService(apiContext);
		try {
			// The arguments are reordered: the third is fixed to "0", and arg1 goes fourth, the
			// slot LostPairTask fills with "0" or "1". arg1 is also echoed to the view.
			result = lfs.getLostPublicList(arg2, arg3, "0", arg1, arg4, arg5);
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
		view.onLoadFinished(okState, this.result, this.arg1);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
