/*
 * Fetches one article's detail in the background and hands it to an optional NewsDetailView.
 * doInBackground reads the activity for the ApiContext, an optional listener and three strings,
 * then calls fetchDetail. onPostExecute forwards the flag and the PimArticle only if a listener
 * was given.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.pim.PimArticle;
import com.neusoft.edu.pim.PimService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.NewsDetailView;

import java.io.IOException;

import org.apache.http.ParseException;

public final class HomeNoticeTask extends
		AsyncTask<Object, Void, Boolean> {

	private NewHomeActivity activity;
	private NewsDetailView listener;
	private PimArticle result;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		// When params[1] is null or of another type, listener stays null. The request still runs,
		// but its result is dropped in onPostExecute.
		if (params[1]!=null&&params[1] instanceof NewsDetailView)
			listener = (NewsDetailView) params[1];
		String accountId;
		String newsId;
		String from;
		accountId = params[2].toString();
		newsId = params[3].toString();
		from = params[4].toString();
		PimService service = new PimService(ApiContext.getInstance(activity));
		try {
			result = service.fetchDetail(accountId, newsId, from);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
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
		if (listener != null) {
			listener.onDetailLoaded(result, this.result);
		}
		super.onPostExecute(result);
	}
}
