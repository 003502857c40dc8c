/*
 * Accepts a pending friend request through FriendService.agreeFriendRequest on a background
 * thread, passing the extra string from params[4], and reports back on the UI thread. params[0]
 * picks the route: the request list screen receives onAcceptResult itself, while for the home
 * screen the call goes to onAddFriendResult on the PagedListView taken from params[5]. Both
 * callbacks get whether the call finished without one of the four caught exceptions, plus the
 * service's own boolean, which stays false when it threw.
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
 * 同意好友申请的异步方法
 * 
 * 
 */
public final class FriendRequestTask extends AsyncTask {

	private FriendReqListActivity reqListActivity;
	private NewHomeActivity homeActivity;
	private PagedListView homeCallback;
	private String userId;
	private String sessionKey;

	private boolean result = false;
	private String friendId;
	private String extra;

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
			// The callback view sits at params[5] here, one slot later than in
			// FriendRequestRemoveTask, because params[4] carries extra.
			homeCallback = (PagedListView) params[5];
		}
		this.userId = params[1].toString();
		friendId = params[2].toString();
		sessionKey = params[3].toString();
		extra = params[4].toString();

		ApiContext ctx = null;
		// Any other caller type leaves ctx null, and onPostExecute then notifies no one.
		if (reqListActivity != null) {
			ctx = ApiContext.getInstance(reqListActivity);
		} else if (homeActivity != null) {
			ctx = ApiContext.getInstance(homeActivity);
		}

		FriendService api = new FriendService(ctx);
		try {
			result = api.agreeFriendRequest(userId, friendId, sessionKey, extra);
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
			reqListActivity.onAcceptResult(ret, this.result);
		} else if (homeActivity != null) {
			homeCallback.onAddFriendResult(ret, this.result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
