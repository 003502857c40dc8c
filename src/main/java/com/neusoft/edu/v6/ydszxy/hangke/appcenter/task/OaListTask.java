package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;

import org.apache.http.ParseException;

/**
 * Runs checkStatus for the user and reports the outcome to OAAllListActivity.onStatusChecked.
 */
public final class OaListTask extends AsyncTask {

	private OAAllListActivity activity;
	private boolean result;
	private String userId, sessionKey, extra;


	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		// Four params are required: activity, user id, session key, extra; only the user id
		// reaches checkStatus.
		activity = (OAAllListActivity) params[0];
		userId = params[1].toString();
		sessionKey = params[2].toString();
		extra = params[3].toString();

		OfficeService api = new OfficeService(ApiContext.getInstance(activity));
		try {
			result = api.checkStatus(userId);
			b = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		// ret false means checkStatus threw, and this.result then stays false.
		activity.onStatusChecked(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
