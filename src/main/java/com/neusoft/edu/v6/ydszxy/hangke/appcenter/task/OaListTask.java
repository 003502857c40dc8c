package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;

import org.apache.http.ParseException;

/**
 * Runs completeProcess for one office item and reports the outcome to
 * OAAllListActivity.onOperationResult.
 */
public final class OaListTask extends AsyncTask {

	private OAAllListActivity activity;
	private boolean result;
	private String userId, sessionKey, extra;


	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		// Four params are required: activity, process instance id, session key (the user's uuid),
		// extra; the process instance id and the uuid reach completeProcess.
		activity = (OAAllListActivity) params[0];
		userId = params[1].toString();
		sessionKey = params[2].toString();
		extra = params[3].toString();

		OfficeService api = new OfficeService(ApiContext.getInstance(activity));
		try {
			result = api.completeProcess(userId, sessionKey);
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
		// ret false means completeProcess threw, and this.result then stays false.
		activity.onOperationResult(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
