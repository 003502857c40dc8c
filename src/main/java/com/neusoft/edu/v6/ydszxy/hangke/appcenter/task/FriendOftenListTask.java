/*
 * Fetches the user's frequent contacts in the background for FriendOftenListActivity.
 * doInBackground takes the activity and three strings, calls getOftenFriends and stores the
 * FriendItemPage. onPostExecute then gives showOftenPage the success flag and that page on the UI
 * thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendItemPage;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendOftenListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendOftenListTask extends
		AsyncTask<Object, Void, Boolean> {
	private FriendOftenListActivity activity;
	private FriendItemPage result;
	private String pageprops;
	private String poption;
	private String poptionkeyword;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (FriendOftenListActivity) params[0];
		pageprops = params[1].toString();
		poption = params[2].toString();
		poptionkeyword = params[3].toString();

		FriendService service = new FriendService(ApiContext.getInstance(activity));
		try {
			// Unlike the other friend list tasks, no page index is sent here; the request carries
			// only the three strings from params[1] to params[3].
			result = service.getOftenFriends(pageprops, poption, poptionkeyword);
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

		// On failure showOftenPage gets false and a null page.
		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		activity.showOftenPage(success, result);

		super.onPostExecute(success);

	}
}
