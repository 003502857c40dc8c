/*
 * Fetches fresh feed entries for one circle on a background thread and gives them to the
 * QuanziDetailMainActivity. doInBackground reads five strings and an Integer from its params and
 * calls FeedApi.fetchOneCircleFresh. It stamps the response with the requested type and keeps it
 * for onPostExecute. onPostExecute passes it, with a success flag, to the activity's onFeedLoaded.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.comment.FeedApi;
import com.neusoft.edu.api.comment.FreshResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.QuanziDetailMainActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class QuanziDetailLoadTask extends AsyncTask {

	private QuanziDetailMainActivity activity;

	private String token;
	private String account;
	private String time;
	private String freshcode;
	private String messcode;
	private int type;

	private FreshResponse result;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (QuanziDetailMainActivity) params[0];

		token = params[1].toString();
		account = params[2].toString();
		time = params[3].toString();
		freshcode = params[4].toString();
		messcode = params[5].toString();
		// params[6] must be an Integer; it is unboxed into type, so a null throws here.
		type = (Integer) params[6];

		FeedApi service = new FeedApi(ApiContext.getInstance(activity));

		boolean isSuccess = true;
		try {
			// The argument order differs from the params order: messcode goes before time and
			// freshcode.
			result = service.fetchOneCircleFresh(token, account, messcode,
					time, freshcode, type);
			// total is overwritten with the requested type, e.g. type 2 gives total 2; if the
			// fetch throws, this step is skipped and result stays null.
			result.total = type;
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
		activity.onFeedLoaded(loadSuccess, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
