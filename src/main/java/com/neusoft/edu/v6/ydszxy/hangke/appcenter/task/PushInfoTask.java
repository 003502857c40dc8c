/*
 * Fetches a push message list from the server and returns it as a JSONArray through
 * JsonListCallback. doInBackground builds a query from the user id in params[1] and the phone's
 * device id, then runs it through DesCipher.encrypt. It escapes a few characters, sends the query
 * with ApiContext.execute and stores the body through readBody. onPostExecute, on the UI thread,
 * parses that body and calls the listener with the "list" array or null.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.StringUtils;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取推送消息列表
 */
public final class PushInfoTask extends AsyncTask {

	private Context context;
	private JsonListCallback listener;

	private String responseBody;

	public PushInfoTask(JsonListCallback listener, Context context) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Decodes the entity as UTF-8 when the Content-Type header names no charset; otherwise
	 * EntityUtils reads it with the charset that the header declares.
	 */
	private static String readBody(HttpResponse response) throws IOException {

		HttpEntity entity = response.getEntity();

		String contentCharset = null;
		Header contentType = entity.getContentType();
		if (contentType != null) {
			HeaderElement values[] = contentType.getElements();
			for (HeaderElement value : values) {
				NameValuePair param = value.getParameterByName("charset");
				if (param != null) {
					contentCharset = param.getValue();
					break;
				}
			}
		}

		if (contentCharset == null) {
			return EntityUtils.toString(entity, "UTF-8");
		} else {
			return EntityUtils.toString(entity);
		}
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// Only params[1] is read, and it must be a String, because the cast fails for other types.
		String userid = (String) params[1];
		ApiContext apiContext = ApiContext.getInstance(context);
		String devid = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String cmd = "method=getAndriodPushInfoIFS&userId=" + userid
				+ "&deviceId=" + devid;
		// If encrypt throws, the plain query string is sent instead.
		try {
			cmd = DesCipher.encrypt(cmd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "/dcp/service?action=" + cmd;
		// Double quotes and braces are percent-encoded by hand; for example, {"a"} becomes
		// %7B%22a%22%7D.
		url = url.replace("\"", "%22");
		url = url.replace("{", "%7B");
		url = url.replace("}", "%7D");
		try {
			HttpResponse response = apiContext.execute(url);
			responseBody = readBody(response);
		} catch (ApiException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		JSONArray response = null;
		// The body is parsed only after a successful request; a blank body, a parse error or a
		// missing "list" all leave response null.
		if ((Boolean) result) {
			// 服务器返回的数据为空
			if (!StringUtils.isBlank(responseBody)) {
				try {
					JSONObject content = new JSONObject(responseBody);
					// The list may sit at the top level or inside a "message" object: both
					// {"list":[...]} and {"message":{"list":[...]}} yield the array.
					if (content.has("message")) {
						content = content.optJSONObject("message");
					}
					response = content.optJSONArray("list");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The listener is called on failure too, with null, so it must cope with a null array.
		if (listener != null) {
			listener.onResult(response);
		}
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		super.onProgressUpdate(values);
	}
}
