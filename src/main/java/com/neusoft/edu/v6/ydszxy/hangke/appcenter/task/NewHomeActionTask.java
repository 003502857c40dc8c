/*
 * Changes a password through UserService.changePassword on a worker thread and reports to a
 * ChangePasswordView. params[0] is the NewHomeActivity used for ApiContext, params[1] the view,
 * and params[2] to params[5] four strings. The service's String reply is kept in result.
 * onPostExecute passes that reply and the flag, which is false when an I/O, API, parse or JSON
 * exception is caught, to onChangeResult.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.user.UserService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.NewHomeActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.ChangePasswordView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

/**
 * 个人中心任务
 *
 */
public final class NewHomeActionTask extends AsyncTask {

	private NewHomeActivity activity;
	private ChangePasswordView view;
	private String result;

	private String argument2;
	private String argument3;
	private String argument4;
	private String argument5;

	@Override
	protected final Object doInBackground(Object... params) {
		activity = (NewHomeActivity) params[0];
		view = (ChangePasswordView) params[1];
		argument2 = params[2].toString();
		argument3 = params[3].toString();
		argument4 = params[4].toString();
		argument5 = params[5].toString();
		UserService service = new UserService(ApiContext.getInstance(activity));
		try {
			// params[2] goes last and params[3] to params[5] go first; for example, params
			// {activity, view, a, b, c, d} calls changePassword(b, c, d, a).
			result = service.changePassword(argument3, argument4, argument5,
					argument2);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (ApiException e) {
			e.printStackTrace();
			return false;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object result2) {
		boolean response = (Boolean) result2;
		view.onChangeResult(response, result);
		super.onPostExecute(result2);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
}
