package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.album.AlbumApi;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.AlbumPhotoListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 异步上传照片到相册的类，实现相应接口
 * 
 * 
 */
public final class AlbumPhotoUploadTask extends AsyncTask {

	private AlbumPhotoListActivity activity;
	private boolean result;
	private String userId, albumId;
	private String title, description, sessionKey, photoIds, extra;

	/**
	 * 异步执行的API方法内部实现函数
	 * 
	 * 
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// Set to true only after uploadPhoto returns; any of the four caught exceptions leaves it
		// false.
		boolean b = false;
		// 获得UI线程的Activity对象
		activity = (AlbumPhotoListActivity) params[0];
		// 获得登录用户账号
		userId = params[1].toString();
		// 获得相册ID
		albumId = params[2].toString();
		// 获得界面上的相册名称
		title = params[3].toString();
		// 获得sessionKey
		sessionKey = params[4].toString();
		// 获得相册的多张照片ID
		photoIds = params[5].toString();
		// 获得描述
		description = params[6].toString();
		// 获得所属信息
		extra = params[7].toString();

		// All eight params must be non-null, since toString is called on each one.
		AlbumApi api = new AlbumApi(ApiContext.getInstance(activity));
		try {
			// Arguments go to uploadPhoto in the same order as params[1] to params[7]: file path,
			// user id, user name, unit id, unit name, album id, id number.
			result = api.uploadPhoto(userId, albumId,
					title, sessionKey, photoIds, description, extra);
			b = true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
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
		// When ret is false, this.result is still false.
		activity.onUploadResult(ret, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
