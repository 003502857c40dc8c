/*
 * Logs a user in off the UI thread and reports the outcome to a LoginView. doInBackground reads
 * the activity, user name, password and view from its params. It calls UserService.login with the
 * device's local IP address and keeps the returned UserInfo in a field. onPostExecute then passes
 * a success flag and that UserInfo to the view on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.user.UserInfo;
import com.neusoft.edu.user.UserService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.BeforeLoginActivity;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.view.LoginView;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class BeforeLoginLoadTask extends AsyncTask {

	private BeforeLoginActivity activity;

	private String userName;
	private String password;

	private UserInfo result;

	private LoginView callbackView;

	@Override
	protected final Object doInBackground(final Object... params) {
		activity = (BeforeLoginActivity) params[0];
		userName = params[1].toString();
		password = params[2].toString();
		callbackView = (LoginView) params[3];

		UserService userService = new UserService(ApiContext.getInstance(activity));

		// Set to false when any of the four listed exceptions is caught; result is then never
		// assigned, so the view receives (false, null). Other exceptions are not caught here.
		boolean isSuccess = true;
		try {
			result = userService.login(userName, password,
					DeviceUtils.getLocalIpAddress());
		} catch (IOException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ApiException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (ParseException e) {
			e.printStackTrace();
			isSuccess = false;
		} catch (JSONException e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The boxed Boolean from doInBackground round-trips through toString, e.g. true becomes
		// "true" and then Boolean.TRUE.
		Boolean retDetail = Boolean.valueOf(result.toString());
		callbackView.onLoginResult(retDetail, this.result);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}

}
