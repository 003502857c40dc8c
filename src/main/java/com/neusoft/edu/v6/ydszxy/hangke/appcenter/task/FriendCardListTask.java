/*
 * Loads a page of the user's contact cards in the background and passes the outcome to
 * FriendCardListActivity.showCards. The three strings after the activity go to
 * queryMyFriendsTelephone unchanged. The FriendInfoPage it returns is kept in a field until
 * onPostExecute runs on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendInfoPage;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendCardListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendCardListTask extends
		AsyncTask<Object, Object, Boolean> {
	private FriendCardListActivity activity;
	private FriendInfoPage result;
	private String keywords;
	private String pagesize;
	private String pageindex;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (FriendCardListActivity) params[0];
		keywords = params[1].toString();
		// The three values fill queryMyFriendsTelephone's userId, key and idNumber, in that order.
		pagesize = params[2].toString();
		pageindex = params[3].toString();

		FriendService service = new FriendService(ApiContext.getInstance(activity));
		try {
			result = service.queryMyFriendsTelephone(keywords, pagesize, pageindex);
			// On any of the four caught exceptions the method falls through to false, and
			// showCards then receives a null page.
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
	protected final void onProgressUpdate(Object... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		activity.showCards(success, result);

		super.onPostExecute(success);

	}
}
