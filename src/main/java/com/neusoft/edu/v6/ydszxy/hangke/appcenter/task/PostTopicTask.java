package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.social.SocialApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PostHuatiActivity;

import org.apache.http.ParseException;

/**
 * 异步方法，参数通过数组方式传递
 */
public final class PostTopicTask extends AsyncTask {

	private PostHuatiActivity activity;

	private boolean result;
	private String userId, topicId, title, content, tag, extra, sessionKey;

	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;
		// Eight params are required in this order; the session key comes last, after tag and
		// extra.
		activity = (PostHuatiActivity) params[0];
		userId = params[1].toString();
		topicId = params[2].toString();
		title = params[3].toString();
		content = params[4].toString();
		tag = params[5].toString();
		extra = params[6].toString();
		sessionKey = params[7].toString();

		SocialApi api = new SocialApi(ApiContext.getInstance(activity));
		try {
			// Only ApiException and ParseException are caught here, so ret false means one of
			// those two was thrown.
			result = api.postTopic(userId, topicId, title,
					content, tag, extra, sessionKey);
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
		// When ret is false, this.result is still false.
		activity.onTopicPosted(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
