/*
 * Deletes a friend relation through FriendService.deleteFriendRelation on a background thread and
 * passes the outcome to FriendDetailActivity.onDeleteFriendResult on the UI thread. The first flag
 * says whether the call finished without one of the four caught exceptions; the second is the
 * service's own boolean, which stays false when the call threw.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 删除好友功能的异步方法
 * 
 * 
 */
public final class FriendDetailLoadTask extends AsyncTask {

	private FriendDetailActivity detailActivity;
	private String userId;
	private String sessionKey;

	private boolean result;
	private String friendId;

	/**
	 * 异步执行的API方法内部实现函数
	 * 
	 * 
	 */
	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;
		// Four params are needed: the activity, user id, friend id and session key. Each of the
		// last three is turned into a string with toString, so a null entry throws before any
		// request is made.
		detailActivity = (FriendDetailActivity) params[0];
		userId = params[1].toString();
		friendId = params[2].toString();
		sessionKey = params[3].toString();

		ApiContext ctx = null;
		ctx = ApiContext.getInstance(detailActivity);

		FriendService api = new FriendService(ctx);
		try {
			result = api.deleteFriendRelation(userId,
					friendId, sessionKey);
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
		detailActivity.onDeleteFriendResult(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
