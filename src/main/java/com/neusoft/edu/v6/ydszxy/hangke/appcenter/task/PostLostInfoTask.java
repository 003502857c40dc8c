/*
 * Uploads a lost-item entry on a background thread and reports to the PostLostInfoActivity that
 * started it. params[1] to params[6] are read as token, account, picCode, phone, content and
 * place. They go, in that order, to LostFoundService.insertLostGoods, whose boolean answer is
 * stored in success.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostLostInfoActivity;

import org.apache.http.ParseException;

/**
 * @Description 上传遗失物品信息
 */
public final class PostLostInfoTask extends AsyncTask {

	private PostLostInfoActivity activity;

	private String token;
	private String account;
	private String picCode;
	private String phone;
	private String content;
	private String place;

	private boolean success;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (PostLostInfoActivity) params[0];

		token = params[1].toString();
		account = params[2].toString();
		picCode = params[3].toString();
		phone = params[4].toString();
		content = params[5].toString();
		place = params[6].toString();

		LostFoundService lostFoundService = new LostFoundService(
				ApiContext.getInstance(activity));

		// Tracks only whether an ApiException or ParseException was caught; it is separate from
		// the service's own answer in success.
		boolean isSuccess = true;
		try {
			success = lostFoundService.insertLostGoods(token, account, picCode,
					phone, content, place);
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
		// After a caught exception success keeps its default false, so the activity gets (false,
		// false).
		activity.onPostResult(loadSuccess, success);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
