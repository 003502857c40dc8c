/*
 * Sends a message through MessageService.replyMessage on a background thread and reports the
 * outcome to PostMessageActivity.onSendResult on the UI thread. The first flag says whether
 * replyMessage returned without one of the four caught exceptions; the second is the service's
 * boolean, which stays false when the call threw.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.message.MessageService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostMessageActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 提交一个信息的异步方法
 * 
 * 
 */
public final class PostMessageTask extends AsyncTask {

	private PostMessageActivity activity;

	private boolean result;
	private String sessionKey, userId;
	private String subject, content, category, tag, location, startTime,
			endTime;

	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		// Ten params are required in this order: activity, user id, session key, subject, content,
		// category, tag, location, start time and end time. Each one after the activity is
		// converted with toString, so a null entry throws before any request is made.
		activity = (PostMessageActivity) params[0];
		userId = params[1].toString();
		sessionKey = params[2].toString();
		subject = params[3].toString();
		content = params[4].toString();
		category = params[5].toString();
		tag = params[6].toString();
		location = params[7].toString();
		startTime = params[8].toString();
		endTime = params[9].toString();

		MessageService api = new MessageService(
				ApiContext.getInstance(activity));
		try {
			result = api.replyMessage(userId, sessionKey,
					subject, content, category, tag, location, startTime, endTime);
			b = true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		activity.onSendResult(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
