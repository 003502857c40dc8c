/*
 * Fetches PimOptions for the home screen in the background and delivers them to the NoticeListView
 * passed as params[1], not to the activity, which only supplies the ApiContext. onPostExecute
 * calls onNoticeDataLoaded on the UI thread with the success flag and the fetched options.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.pim.PimOptions;
import com.neusoft.edu.pim.PimService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NoticeListView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class HomeBannerTask extends
		AsyncTask<Object, Void, Boolean> {

	private NewHomeActivity activity;
	private NoticeListView dialog;
	private String accountId;
	private String pageindex;
	private PimOptions result;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		dialog = (NoticeListView) params[1];
		// accountId is cast directly, so params[2] must be a String or null, and any other type
		// throws ClassCastException. pageindex accepts any object through toString.
		accountId = (String) params[2];
		pageindex = (String) params[3].toString();
		PimService service = new PimService(ApiContext.getInstance(activity));
		try {
			result = service.fetchQueryConditions(accountId, pageindex);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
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
	protected final void onPostExecute(Boolean result) {
		dialog.onNoticeDataLoaded(result, this.result);
		super.onPostExecute(result);
	}

}
