/*
 * Ignores a pending friend request through FriendService.ignoreFriendRequest on a background
 * thread and reports the outcome on the UI thread. The caller in params[0] is either the request
 * list screen or the home screen; doInBackground stores it in the matching field, and
 * onPostExecute tests the same fields in the same order. The request list receives the result
 * itself, while for the home screen the result goes to the PagedListView passed in params[4].
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendReqListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.PagedListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 处理好友申请的异步方法
 * 
 * 
 */
public final class FriendRequestRemoveTask extends AsyncTask {

	private FriendReqListActivity reqListActivity;
	private NewHomeActivity homeActivity;
	private PagedListView homeCallback;
	private String userId;
	private String sessionKey;

	private boolean result = false;
	private String friendId;

	/**
	 * 异步执行的API方法内部实现函数
	 * 
	 * 
	 */
	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;
		// 判断是哪个Activity调用别人的信息而来
		if (params[0] instanceof FriendReqListActivity) {
			reqListActivity = (FriendReqListActivity) params[0];
		} else if (params[0] instanceof NewHomeActivity) {
			homeActivity = (NewHomeActivity) params[0];
			// params[4] is read only for the home screen and must be a PagedListView; for the
			// request list, four params are enough.
			homeCallback = (PagedListView) params[4];
		}
		this.userId = params[1].toString();
		friendId = params[2].toString();
		sessionKey = params[3].toString();

		ApiContext ctx = null;
		// With any other caller type ctx stays null, and onPostExecute calls neither callback.
		if (reqListActivity != null) {
			ctx = ApiContext.getInstance(reqListActivity);
		} else if (homeActivity != null) {
			ctx = ApiContext.getInstance(homeActivity);
		}

		FriendService api = new FriendService(ctx);
		try {
			result = api.ignoreFriendRequest(userId, friendId, sessionKey);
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
		if (reqListActivity != null) {
			reqListActivity.onIgnoreResult(ret, this.result);
		} else if (homeActivity != null) {
			homeCallback.onIgnoreFriendResult(ret, this.result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
