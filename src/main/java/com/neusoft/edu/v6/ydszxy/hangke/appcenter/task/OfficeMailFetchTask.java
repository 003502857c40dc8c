/*
 * Loads both the received and the sent mail lists on a background thread for the
 * OfficeMailListActivity. The token, number and owner from the params are used for
 * EmailService.getEmailReceiveList and then getEmailSendList. onPostExecute passes both results
 * plus a success flag to the activity on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.email.EmailListResult;
import com.neusoft.edu.api.email.EmailService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * @Description 获取邮件列表
 */
public final class OfficeMailFetchTask extends AsyncTask {

	private OfficeMailListActivity activity;

	private String token;
	private String number;
	private String owner;

	private EmailListResult listResult;
	private EmailListResult detailResult;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (OfficeMailListActivity) params[0];

		token = params[1].toString();
		number = params[2].toString();
		owner = params[3].toString();

		EmailService service = new EmailService(ApiContext.getInstance(activity));

		boolean isSuccess = true;
		try {
			// Both calls run in order inside one try. If the receive call throws, the send list is
			// never fetched and detailResult stays null. If only the send call throws, listResult
			// is set but the flag is still false.
			listResult = service.getEmailReceiveList(token, number, owner);
			detailResult = service.getEmailSendList(token, number, owner);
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
		activity.onMailListLoaded(loadSuccess, listResult, detailResult);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
