/*
 * Loads one page of suggested people in the background and returns it through the same
 * showFriendList callback that the person search uses, so the activity renders both kinds of page
 * the same way. doInBackground keeps the FriendItemPage in a field, and onPostExecute reads it on
 * the UI thread together with the success flag.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendItemPage;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendAddListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Fetches a page of people the user may know for FriendAddListActivity. It sends only the user id,
 * the page number and the id number, with no search text or search type.
 */
public final class FriendAddPageTask extends AsyncTask<Object, Void, Boolean> {
	private FriendAddListActivity activity;
	private FriendItemPage result;
	private String poption;
	private String poptionkeyword;
	private String pageindex;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (FriendAddListActivity) params[0];

		poption = params[1].toString();
		poptionkeyword = params[2].toString();
		pageindex = params[3].toString();

		FriendService service = new FriendService(ApiContext.getInstance(activity));
		try {
			// Only the four caught exception types end in false with result left null. Any other
			// exception is not caught in doInBackground.
			result = service.queryMaybeFriends(poption, poptionkeyword, pageindex);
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

		activity.showFriendList(success, result);

		super.onPostExecute(success);

	}
}
