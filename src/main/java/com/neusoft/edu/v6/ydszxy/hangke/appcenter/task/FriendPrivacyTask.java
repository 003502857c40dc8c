/*
 * Asks FriendService.getFriendPrivacy, on a background thread, for a friend's privacy setting and
 * hands the returned string to FriendAddListActivity.showAddFriendResult on the UI thread. The
 * boolean from doInBackground is true only when the call returned without one of the four caught
 * exceptions; on failure the string field stays null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendAddListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 获取是否需要验证的异步方法 
 * 
 * 
 */
public final class FriendPrivacyTask extends AsyncTask {

	private FriendAddListActivity addListActivity;
	private String userId;
	private String sessionKey;

	/**
	 * Unlike the other friend tasks, the service result here is a String rather than a boolean.
	 */
	private String result;
	private String friendId;

	/**
	 * 异步执行的API方法内部实现函数
	 * 
	 * 
	 */
	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		addListActivity = (FriendAddListActivity) params[0];
		userId = params[1].toString();
		friendId = params[2].toString();
		sessionKey = params[3].toString();

		ApiContext ctx = null;
		ctx = ApiContext.getInstance(addListActivity);

		FriendService api = new FriendService(ctx);
		try {
			result = api.getFriendPrivacy(userId, friendId, sessionKey);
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

	/**
	 * 在异步执行API方法结束并返回相应数据后执行，并在界面上显示
	 * 
	 * 
	 * 
	 */
	@Override
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		// The third argument passed back is the user id from params[1], not the friend id from
		// params[2].
		addListActivity.showAddFriendResult(ret, this.result, userId);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
