/*
 * Loads the details of one circle on a background thread for the QuanziDetailMainActivity. The
 * token, account, time and messcode from the params go to FeedApi.fetchOneCircleInfo, and the
 * HomeData it returns is kept in result. onPostExecute passes it, with a success flag, to the
 * activity's onDetailLoaded.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.api.comment.HomeData;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailMainActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailPageTask extends AsyncTask {

	private QuanziDetailMainActivity activity;

	private String token;
	private String account;
	private String time;
	private String messcode;

	private HomeData result;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (QuanziDetailMainActivity) params[0];

		token = params[1].toString();
		account = params[2].toString();
		time = params[3].toString();
		messcode = params[4].toString();

		FeedApi service = new FeedApi(ApiContext.getInstance(activity));

		boolean isSuccess = true;
		try {
			result = service.fetchOneCircleInfo(token, account, time, messcode);
			// total is always overwritten with 10 here, whatever the service returned; the
			// assignment is skipped when the fetch throws.
			result.total = 10;
		} catch (IOException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (JSONException e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean loadSuccess = Boolean.valueOf(result.toString());
		// After any of the four caught exceptions the activity receives false with a null
		// HomeData.
		activity.onDetailLoaded(loadSuccess, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
