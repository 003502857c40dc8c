/*
 * Fetches one friend's detail record for either of two screens. doInBackground records which
 * activity started it in one of two fields, builds the ApiContext from that activity and calls
 * getFriendInfo. onPostExecute uses the same field to pick the callback, showCard for the card
 * screen or showFriendDetail for the detail screen, passing the success flag and the FriendInfo.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendInfo;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendCardDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class FriendCardDetailTask extends
		AsyncTask<Object, Void, Boolean> {
	private FriendCardDetailActivity cardDetailActivity;
	private FriendDetailActivity detailActivity;
	private FriendInfo result;
	private String card;
	private String userId;
	private String nameSpace;

	@Override
	protected final Boolean doInBackground(Object... params) {
		// The first element must be an Activity or the cast throws. If it is neither screen type,
		// both fields stay null, the service gets a null ApiContext and onPostExecute calls
		// nothing.
		Activity activity = (Activity) params[0];
		if (activity instanceof FriendCardDetailActivity) {
			cardDetailActivity = (FriendCardDetailActivity) params[0];

		} else if (activity instanceof FriendDetailActivity) {
			detailActivity = (FriendDetailActivity) params[0];
		}
		card = params[1].toString();
		userId = params[2].toString();
		nameSpace = params[3].toString();

		ApiContext apiContext = null;
		if (cardDetailActivity != null) {
			apiContext = ApiContext.getInstance(cardDetailActivity);
		} else if (detailActivity != null) {
			apiContext = ApiContext.getInstance(detailActivity);
		}

		FriendService service = new FriendService(apiContext);
		try {
			// card, userId and nameSpace are forwarded in the order they arrived in params[1] to
			// params[3].
			result = service.getFriendInfo(card, userId, nameSpace);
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

		if (cardDetailActivity != null) {
			cardDetailActivity.showCard(success, result);
		} else if (detailActivity != null) {
			detailActivity.showFriendDetail(success, result);
		}

		super.onPostExecute(success);

	}
}
