/*
 * Fetches two office lists on a background thread with two separate requests, so one failing does
 * not stop the other. Only the second request sets the returned flag, and onPostExecute passes
 * just the two lists to the activity, not the flag. A list whose request threw stays null, so the
 * activity can receive null for either list.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.office.OfficeListResult;
import com.neusoft.edu.api.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * Loads the user's own office list (unreadList) and the to-do list (readList) one after the other
 * and hands both to OAAllListActivity.
 */
public final class OaListLoadTask extends AsyncTask {

	private OAAllListActivity activity;

	private String userId, sessionKey;

	private OfficeListResult unreadList;
	private OfficeListResult readList;


	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		activity = (OAAllListActivity) params[0];
		userId = params[1].toString();
		sessionKey = params[2].toString();

		OfficeService api = new OfficeService(ApiContext.getInstance(activity));
		// 第一次请求的结果不影响返回值
		try {
			unreadList = api.getMyOfficeList(userId);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		try {
			// This runs even when the first request threw, since each call has its own try block;
			// b becomes true only if this call returns.
			readList = api.getMyWorkitemList(userId);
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

	@Override
	protected void onPostExecute(Object result) {
		boolean ret = (Boolean) result;
		activity.onListLoaded(unreadList, readList);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
