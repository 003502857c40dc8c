package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.app.AppList;
import com.neusoft.edu.a.app.AppService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppListView;

import org.apache.http.ParseException;

/**
 * 查询应用列表
 */
public final class HomeQueryTask extends AsyncTask<Object, Object, Object> {
	private NewHomeActivity activity;
	private AppListView view;
	private String userId;
	private String password;

	private AppList result;

	/**
	 * Expects args in this order: NewHomeActivity, AppListView, userId as a String,
	 * then password as any non-null object. The password is read through toString, so it does not
	 * have to be a String.
	 */
	@Override
	protected final Object doInBackground(Object... args) {
		this.activity = (NewHomeActivity) args[0];
		this.view = (AppListView) args[1];
		this.userId = (String) args[2];
		this.password = args[3].toString();

		boolean flag = false;
		ApiContext apiContext = ApiContext.getInstance(activity);
		AppService appService = new AppService(apiContext);
		try {
			result = appService.getAppList(userId, password);
			flag = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// True only if getAppList returned. If it threw, result stays null and the view receives
		// null.
		return flag;
	}

	/**
	 * Runs on the UI thread. It passes the flag and the list to the view.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		boolean okState = (Boolean) result;
		view.onDataLoaded(okState, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate(progress);
	}
}
