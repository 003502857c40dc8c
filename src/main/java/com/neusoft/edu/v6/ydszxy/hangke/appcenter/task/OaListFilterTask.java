/*
 * Reloads one of two office lists on a background thread and hands it to a PullListPageView on the
 * UI thread. The status string from params[3] chooses which service call runs. It is passed back
 * unchanged with the list, so the listener can tell which list it received. When a call throws one
 * of the four caught exceptions, ret is false and resultList stays null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.office.OfficeListResult;
import com.neusoft.edu.api.office.OfficeService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OAAllListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.PullListPageView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class OaListFilterTask extends AsyncTask {

	private OAAllListActivity activity;
	private PullListPageView listener;
	private OfficeListResult resultList;
	private String status;
	

	private String userId, sessionKey;


	@Override
	protected Object doInBackground(Object... params) {
		boolean b = false;

		activity = (OAAllListActivity) params[0];
		// params[1] is the view that receives onListLoaded; the activity in params[0] only
		// supplies the ApiContext.
		listener = (PullListPageView) params[1];
		userId = params[2].toString();
		status = params[3].toString();
		sessionKey = params[4].toString();

		OfficeService api = new OfficeService(ApiContext.getInstance(activity));
		try {
			// Status "0" selects the user's own office list; any other value loads the to-do list.
			if(status.equals("0")){
				resultList = api.getMyOfficeList(userId);
			}else{
				resultList = api.getMyWorkitemList(userId);
			}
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
		listener.onListLoaded(ret, resultList, status);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}

}
