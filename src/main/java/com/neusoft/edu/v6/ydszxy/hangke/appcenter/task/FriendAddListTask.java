/*
 * Runs a person search for FriendAddListActivity off the UI thread. The caller executes the task
 * with the activity followed by five values, and doInBackground stores them, calls queryPersons
 * and keeps the returned page in a field. onPostExecute then hands the success flag and that page
 * back to the activity's showFriendList. If the request fails, the page stays null.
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

public final class FriendAddListTask extends AsyncTask<Object, Void, Boolean> {
	private FriendAddListActivity activity;
	private FriendItemPage result;
	private String cardInfo;
	private String keyword;
	private String poption;
	private String poptionkeyword;
	private String pageindex;

	@Override
	protected final Boolean doInBackground(Object... params) {
		// params must hold at least six elements in this order. A missing one throws
		// ArrayIndexOutOfBoundsException, and a null one throws NullPointerException from toString
		// before any request is made.
		activity = (FriendAddListActivity) params[0];
		cardInfo = params[1].toString();
		keyword = params[2].toString();
		poption = params[3].toString();
		poptionkeyword = params[4].toString();
		pageindex = params[5].toString();

		FriendService service = new FriendService(ApiContext.getInstance(activity));
		try {
			result = service.queryPersons(cardInfo, keyword, poption,
					poptionkeyword, pageindex);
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

		// Reached only after one of the four caught exceptions, so showFriendList gets false and a
		// null page.
		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		activity.showFriendList(result, this.result);
		
		super.onPostExecute(result);

	}
}
