/*
 * Fetches a page of records through PimService for a NoticeListView on the home screen.
 * doInBackground unpacks the activity, the view and five strings, then calls fetchPage.
 * onPostExecute gives the success flag and the PimPage to the view's onCourseListLoaded on the
 * main thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.pim.PimPage;
import com.neusoft.edu.pim.PimService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NoticeListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 查询最新动态列表
 */
public final class ExtendedQueryTask extends
		AsyncTask<Object, Object, Object> {
	private NewHomeActivity activity;
	private NoticeListView view;
	private PimPage result;

	private String arg1;
	private String arg2;
	private String arg3;

	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (NewHomeActivity) args[0];
		this.view = (NoticeListView) args[1];
		this.arg1 = (String) args[2];
		this.arg2 = args[3].toString();
		// args[4] and args[5] stay local, while the value from args[7] lands in arg3 and is passed
		// last, so callers need at least eight entries.
		String arg4 = (String) args[4];
		String arg5 = (String) args[5];
		this.arg3 = args[7].toString();

		boolean flag = false;
		ApiContext apiContext = ApiContext.getInstance(activity);
		PimService pimService = new PimService(apiContext);
		try {
			// The order sent is arg1, arg2, args[4], args[5], args[7]; if any of the four caught
			// exceptions occurs, flag stays false and the view gets false with null.
			result = pimService.fetchPage(arg1, arg2, arg4, arg5, arg3);
			flag = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		view.onCourseListLoaded(okState, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
