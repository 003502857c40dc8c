/*
 * Deletes a lost-item record on a background thread and reports to the LostInfoDetailActivity that
 * started it. The four strings after the activity go to LostFoundService.deleteLostInfo, and its
 * boolean answer is stored in success. onPostExecute hands the activity both that answer and
 * whether the call ended without a caught ApiException or ParseException.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostInfoDetailActivity;

import org.apache.http.ParseException;

/**
 * @Description  删除遗失物品信息
 */
public final class LostInfoDetailTask extends AsyncTask {

	private LostInfoDetailActivity activity;

	private String token;
	private String account;
	private String goodsNumber;
	private String picCode;

	private boolean success;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (LostInfoDetailActivity) params[0];

		token = params[1].toString();
		account = params[2].toString();
		goodsNumber = params[3].toString();
		picCode = params[4].toString();

		LostFoundService lostFoundService = new LostFoundService(
				ApiContext.getInstance(activity));

		boolean isSuccess = true;
		try {
			success = lostFoundService.deleteLostInfo(token, account,
					goodsNumber, picCode);
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean loadSuccess = Boolean.valueOf(result.toString());
		// If an exception was caught, success keeps its default false, so the activity gets
		// (false, false).
		activity.onDeleteResult(loadSuccess, success);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
