/*
 * Fetches the full content of one mail message in the background for OfficeMailDetailActivity.
 * doInBackground takes the activity and seven strings and passes the folder, message id, server
 * host, port, SSL flag and login credentials to getEmailDetail, keeping the EmailDetail it
 * returns. onPostExecute hands showDetail the success flag and that detail on the UI thread.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.os.AsyncTask;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.email.EmailDetail;
import com.neusoft.edu.api.email.EmailService;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.ui.OfficeMailDetailActivity;

import java.io.IOException;

import org.apache.http.ParseException;
import org.json.JSONException;

public final class OfficeMailDetailTask extends
		AsyncTask<Object, Void, Boolean> {
	private OfficeMailDetailActivity activity;

	private EmailDetail result;
	// 邮件所属文件夹名称
	private String mailbox;
	// 邮件UID
	private String mailId;
	// 邮件服务器主机名
	private String host;
	// 邮件服务端口
	private String mailport;
	// 邮件服务是否使用SSL
	private String ssl;
	// 用户登录时使用的邮箱账号
	private String username;
	// 用户邮箱密码
	private String password;

	@Override
	protected final Boolean doInBackground(Object... params) {
		activity = (OfficeMailDetailActivity) params[0];

		// Eight elements are required, params[0] to params[7]. The port and SSL flag arrive as
		// strings through toString, so an Integer port such as 993 becomes "993".
		mailbox = params[1].toString();
		mailId = params[2].toString();
		host = params[3].toString();
		mailport = params[4].toString();
		ssl = params[5].toString();
		username = params[6].toString();
		password = params[7].toString();

		EmailService service = new EmailService(ApiContext.getInstance(activity));
		try {
			result = service.getEmailDetail(mailbox, mailId, host, mailport, ssl,
					username, password);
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

		// On failure showDetail receives false and a null detail.
		return false;
	}

	@Override
	protected final void onProgressUpdate(Void... objects) {
		super.onProgressUpdate(objects);
	}

	@Override
	protected final void onPostExecute(Boolean success) {

		activity.showDetail(success, result);

		super.onPostExecute(success);

	}
}
