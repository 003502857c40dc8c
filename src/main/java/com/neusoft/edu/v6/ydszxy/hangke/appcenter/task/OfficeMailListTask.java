/*
 * Loads one page of received mail for a folder in the background. The activity in params[0] only
 * supplies the ApiContext, while the OfficeMailListPageView in params[1] receives the outcome
 * through handleLoadResult with the success flag, the EmailListResult and true. The folder, page
 * index and page size follow as strings and go to getEmailReceiveList in that order.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.email.EmailListResult;
import com.neusoft.edu.api.email.EmailService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailListPageView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class OfficeMailListTask extends
		AsyncTask<Object, Void, Boolean> {
	private OfficeMailListActivity activity;

	private OfficeMailListPageView listener;
	private EmailListResult result;
	// 邮件所属文件夹名称
	private String mailbox;
	// 页码数
	private String pageIndex;
	// 每页显示记录数
	private String pageSize;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (OfficeMailListActivity) params[0];
		// params[1] must be an OfficeMailListPageView. A null is accepted here, but onPostExecute
		// then throws NullPointerException when it calls handleLoadResult.
		listener = (OfficeMailListPageView) params[1];
		mailbox = params[2].toString();
		pageIndex = params[3].toString();
		pageSize = params[4].toString();

		EmailService service = new EmailService(ApiContext.getInstance(activity));
		try {
			result = service.getEmailReceiveList(mailbox, pageIndex, pageSize);
			
			return true;
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached only through the four caught exceptions, so the page view gets false and a null
		// result.
		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		listener.handleLoadResult(success, result, true);
		super.onPostExecute(success);

	}
}
