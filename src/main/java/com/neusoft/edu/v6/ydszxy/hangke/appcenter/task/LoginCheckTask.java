package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.app.AppList;
import com.neusoft.edu.a.app.AppService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.AppListLayout;

import org.apache.http.ParseException;

/**
 * Loads the open app list for an account and hands it to an AppListLayout, not to the activity.
 */
public final class LoginCheckTask extends AsyncTask {

	private BeforeLoginActivity activity;
	private AppListLayout callbackView;

	private String account;

	private AppList result;

	@Override
	protected final Object doInBackground(final Object... params) {
		// Expected params: activity (used only for the ApiContext), the AppListLayout, then the
		// non-null account.
		activity = (BeforeLoginActivity) params[0];
		callbackView = (AppListLayout) params[1];

		account = params[2].toString();

		AppService appService = new AppService(ApiContext.getInstance(activity));

		boolean retDetail = true;
		try {
			result = appService.getOpenAppList(account);
		} catch (ApiException e) {
			e.printStackTrace();
			retDetail = false;
		} catch (ParseException e) {
			e.printStackTrace();
			retDetail = false;
		}
		return retDetail;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// this.result has not been set when ret is false.
		Boolean ret = Boolean.valueOf(result.toString());
		callbackView.onDataLoaded(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
