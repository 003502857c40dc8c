/*
 * Loads the user's own lost-and-found list in the background for LostMyListActivity and returns it
 * through onListLoaded. The four values after the activity are stored as strings and passed to
 * getMyLostFoundList, and the response is kept in a field until onPostExecute runs.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.a.lostfound.LostFoundService;
import com.neusoft.edu.a.lostfound.LostInfoListResponse;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.LostMyListActivity;

import org.apache.http.ParseException;

public final class LostListLoadTask extends
		AsyncTask<Object, Void, Boolean> {

	private LostMyListActivity activity;
	private LostInfoListResponse result;
	private String accountId;
	private String pageIndex;
	private String pageSize;
	private String type;

	@Override
	protected final Boolean doInBackground(Object... params) {

		activity = (LostMyListActivity) params[0];
		accountId = params[1].toString();
		pageIndex = params[2].toString();
		pageSize = params[3].toString();
		type = params[4].toString();

		LostFoundService service = new LostFoundService(ApiContext.getInstance(activity));
		try {
			// The service takes pageSize first, so the argument order differs from params:
			// params[3] comes first, then params[1], params[2] and params[4].
			result = service.getMyLostFoundList(pageSize, accountId, pageIndex,
					type);
			return true;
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
		activity.onListLoaded(result, this.result);
		super.onPostExecute(result);
	}
}
