/*
 * Wraps MessageService.getInboxMessages in an AsyncTask. doInBackground reads a type, a page
 * number and a page property from params and keeps the MessageListResponse in a field.
 * onPostExecute passes the flag and that response to the list view's onDataLoaded.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.message.MessageListResponse;
import com.neusoft.edu.a.message.MessageService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.InboxListView;

import java.io.IOException;

import org.apache.http.ParseException;

/**
 * Loads one page of inbox messages in the background. The outcome goes to the InboxListView in
 * params[1], not to the activity; the activity only supplies the API context.
 */
public final class HomeItemLoadTask extends
		AsyncTask<Object, Void, Boolean> {
	private NewHomeActivity activity;
	private InboxListView listener;
	private MessageListResponse result;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		listener = (InboxListView) params[1];
		String type = (String) params[2];
		// params[3] must be an Integer because it is cast and unboxed. A null throws
		// NullPointerException, and a String such as "2" throws ClassCastException.
		int pageindex = (Integer) params[3];
		String pageprops = (String) params[4].toString();
		MessageService service = new MessageService(ApiContext.getInstance(activity));
		try {
			// Only IOException, ApiException and ParseException are caught; each ends in false
			// with result null.
			result = service.getInboxMessages(type, pageindex, pageprops);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		listener.onDataLoaded(result, this.result);
		super.onPostExecute(result);
	}
}
