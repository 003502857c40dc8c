/*
 * Fetches a message list on a background thread and hands it to a MessageListView. doInBackground
 * reads the activity, the view and four strings from its params, then calls
 * MessageService.getMessageById with the strings. It keeps the MessageListResponse in a field,
 * which onPostExecute later passes to the view. A flag goes with it and is false when an
 * IOException, ApiException, ParseException or JSONException was caught.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.message.MessageListResponse;
import com.neusoft.edu.a.message.MessageService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.MessageListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * @Description 首页消息加载
 */
public final class HomeLoadTask extends AsyncTask {

	private NewHomeActivity activity;
	private MessageListView callbackView;

	private MessageListResponse result;

	@Override
	protected final Object doInBackground(final Object... params) {
		// The activity only supplies the ApiContext; results go to the MessageListView in
		// params[1].
		activity = (NewHomeActivity) params[0];
		callbackView = (MessageListView) params[1];

		// params[2] to params[5] go to getMessageById in this order as token, number, brokennumber
		// and num; each must be non-null because of toString().
		String token = params[2].toString();
		String number = params[3].toString();
		String brokennumber = params[4].toString();
		String num = params[5].toString();

		MessageService messageService = new MessageService(
				ApiContext.getInstance(activity));

		boolean isSuccess = true;
		try {
			result = messageService.getMessageById(token, number,
					brokennumber, num);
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
		// Runs on the UI thread; after a caught exception this.result was never assigned, so the
		// view receives false with a null response.
		callbackView.onDataLoaded(loadSuccess, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
