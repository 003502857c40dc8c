/*
 * Toggles a friend's often-contacted flag through FriendService.toggleOften on a background thread
 * and reports back on the UI thread to whichever of two screens started it. doInBackground stores
 * the caller in the field matching its type, and onPostExecute tests those same fields in the same
 * order, so the caller's type decides both the ApiContext and which callback runs. The first flag
 * passed back says whether toggleOften returned without one of the four caught exceptions; the
 * second is the service's own boolean.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.friend.FriendService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendDetailActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.FriendOftenListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 好友操作的异步方法
 * 
 * 
 */
public final class FriendActionTask extends AsyncTask {

	private FriendDetailActivity detailActivity;
	private FriendOftenListActivity oftenListActivity;
	private String userId;
	private String sessionKey;

	private boolean result;
	private String friendName;
	private int position;
	private String content;

	/**
	 * 异步执行的API方法内部实现函数
	 * 
	 * 
	 */
	protected Object doInBackground(Object... params) {
		boolean b = false;
		// 判断是哪个Activity调用别人的信息而来
		if (params[0] instanceof FriendDetailActivity) {
			detailActivity = (FriendDetailActivity) params[0];
		} else if (params[0] instanceof FriendOftenListActivity) {
			oftenListActivity = (FriendOftenListActivity) params[0];
			// params[5] must be an Integer here; it is read only for the list screen and is passed
			// back so that screen knows which row changed.
			position = (Integer) params[5];
		}
		userId = params[1].toString();
		sessionKey = params[2].toString();
		friendName = params[3].toString();
		content = params[4].toString();

		ApiContext ctx = null;
		// If params[0] is neither screen type, ctx stays null and onPostExecute notifies no one.
		if (detailActivity != null) {
			ctx = ApiContext.getInstance(detailActivity);
		} else if (oftenListActivity != null) {
			ctx = ApiContext.getInstance(oftenListActivity);
		}
		FriendService api = new FriendService(ctx);
		try {
			result = api.toggleOften(userId, sessionKey,
					friendName, content);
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
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		if (detailActivity != null) {
			detailActivity.onOftenFlagResult(ret, this.result, friendName);
		} else if (oftenListActivity != null) {
			oftenListActivity.onOftenFlagChanged(ret, this.result, friendName, position);
		}
		super.onPostExecute(result);
	}

	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
