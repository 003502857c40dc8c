/*
 * Loads a page of friend applications in the background and returns it to
 * FriendReqListActivity.showRequests. The activity supplies the ApiContext, and two strings go
 * straight to getFriendApplications. The FriendMessagePage is held in a field between
 * doInBackground and onPostExecute.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendMessagePage;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendReqListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendReqListTask extends
		AsyncTask<Object, Void, Boolean> {
	private FriendReqListActivity activity;
	private FriendMessagePage result;
	private String pageprops;
	private String pageindex;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (FriendReqListActivity) params[0];
		pageprops = params[1].toString();
		pageindex = params[2].toString();

		FriendService service = new FriendService(ApiContext.getInstance(activity));
		try {
			// If any of the four caught exceptions is thrown, the method returns false and
			// showRequests receives a null page. Other exceptions are not caught.
			result = service.getFriendApplications(pageprops, pageindex);
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		activity.showRequests(success, result);

		super.onPostExecute(success);

	}
}
