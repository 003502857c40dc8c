/*
 * Queries friends by key for two screens, the group list and the per-group list, and routes the
 * FriendQueryResult back to whichever one started the task. The activity in params[0] decides
 * which field is set. That field supplies the ApiContext in doInBackground and, in onPostExecute,
 * selects showFriendList or showGroupFriends. The five strings that follow are passed to
 * queryFriendsByKey in the order received.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendQueryResult;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendByGroupListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendGroupListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendGroupListTask extends
		AsyncTask<Object, Void, Boolean> {

	private FriendGroupListActivity groupListActivity;
	private FriendByGroupListActivity byGroupActivity;
	private FriendQueryResult result;
	private String cardinfo;
	private String pageprops;
	private String poption;
	private String poptionkeyword;
	private String pageindex;

	@Override
	protected final Boolean doInBackground(Object... params) {
		Activity activity = (Activity) params[0];
		// FriendGroupListActivity is tested first. An Activity of neither type leaves both fields
		// null, so the service is built with a null context and no callback runs afterwards.
		if (activity instanceof FriendGroupListActivity) {
			groupListActivity = (FriendGroupListActivity) params[0];

		} else if (activity instanceof FriendByGroupListActivity) {
			byGroupActivity = (FriendByGroupListActivity) params[0];
		}

		// Five string values are required, params[1] to params[5]. A null entry throws
		// NullPointerException from toString before the request.
		cardinfo = params[1].toString();
		pageprops = params[2].toString();
		poption = params[3].toString();
		poptionkeyword = params[4].toString();
		pageindex = params[5].toString();

		ApiContext apiContext = null;
		if (groupListActivity != null) {
			apiContext = ApiContext.getInstance(groupListActivity);
		} else if (byGroupActivity != null) {
			apiContext = ApiContext.getInstance(byGroupActivity);
		}
		FriendService service = new FriendService(apiContext);
		try {
			result = service.queryFriendsByKey(cardinfo, pageprops, poption,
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

		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		if (groupListActivity != null) {
			groupListActivity.showFriendList(success, result);
		} else if (byGroupActivity != null) {
			byGroupActivity.showGroupFriends(success, result);
		}

		super.onPostExecute(success);

	}
}
