/*
 * Loads only the sent mail list on a background thread and delivers it to an
 * OfficeMailListPageView; the activity serves only to obtain the ApiContext. doInBackground stores
 * the EmailListResult from EmailService.getEmailSendList. onPostExecute hands the page view the
 * success flag, that result and a constant false.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.email.EmailListResult;
import com.neusoft.edu.api.email.EmailService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListPageView;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * @Description 获取发件列表
 */
public final class OfficeMailLoadTask extends AsyncTask {

	private OfficeMailListActivity activity;
	private OfficeMailListPageView callback;

	private String token;
	private String number;
	private String owner;

	private EmailListResult result;

	@Override
	protected final Object doInBackground(final Object... params) {
		// Expected params: activity, the OfficeMailListPageView, then token, number and owner; because of
		// toString(), none of the last three may be null.
		activity = (OfficeMailListActivity) params[0];
		callback = (OfficeMailListPageView) params[1];

		token = params[2].toString();
		number = params[3].toString();
		owner = params[4].toString();

		EmailService service = new EmailService(ApiContext.getInstance(activity));

		// Set to false when an ApiException, ParseException, IOException or JSONException is
		// caught; result is then left null.
		boolean isSuccess = true;
		try {
			result = service.getEmailSendList(token, number, owner);
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (IOException e) {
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
		// Called on the UI thread after doInBackground returns; after a failure the page view
		// receives (false, null, false).
		callback.handleLoadResult(loadSuccess, this.result, false);

		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
