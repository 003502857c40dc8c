/*
 * Sends user calls. Login and password change go as DES-encrypted query strings to /dcp/service.
 * The avatar upload posts a file as multipart data to an absolute URL built from context.baseUrl.
 * login parses its reply into a UserInfo through parseSingle; the other two read the raw body and
 * pick out one JSON value. Checked errors from encryption and parsing are rethrown through
 * sneakyThrow.
 */
package com.neusoft.edu.user;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserService extends ApiRequest {
	public UserService(ApiContext context) {
		super(context);
	}

	/**
	 * 登录
	 */
	public final UserInfo login(String userName, String password, String ip)
			throws IOException, ApiException, JSONException {

		// Without this, a null ip would be concatenated as the text null.
		if (ip == null) {
			ip = "";
		}
		// Encoding keeps separators inside the credentials from splitting the query, so a&b is
		// sent as a%26b.
		String action = "method=checkUserLoginIFS&idNumber=" + URLEncoder.encode(userName, "UTF-8")
				+ "&UserPwd=" + URLEncoder.encode(password, "UTF-8") + "&logonIP=" + ip;

		try {

			action = DesCipher.encrypt(action);

		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		action = "/dcp/service?action=" + action;
		return (UserInfo) parseSingle(context.send(action), new UserInfo());

	}

	/**
	 * 修改密码
	 */
	public final String changePassword(String userId, String newPassword,
			String oldPassword, String userName) throws IOException, ApiException, JSONException {

		String action = "method=changePwdIFS&newPwd=" + URLEncoder.encode(newPassword, "UTF-8") + "&userId="
				+ userId + "&oldPwd=" + URLEncoder.encode(oldPassword, "UTF-8") + "&idNumber=" + userName
				+ "&logonIP=" + DeviceUtils.getLocalIpAddress();
		try {
			action = DesCipher.encrypt(action);
			Log.e("devdev",
					"0B38EC05B0815AFB4E1533E2C859D78436A628DA2759BCFABF05D88360DF0EEC63C0F0D84B6C2B42BA8DD1C474FB643355D9196F2DAFAA7AF7F2D69D68A135C9");

		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		action = "/dcp/service?action=" + action;
		String result = readBody(context.send(action));
		JSONObject jo = null;
		String info = "";
		try {
			jo = new JSONObject(result);
			JSONObject jo1=jo.optJSONObject("message");
			 // Returns the text at message.string, or an empty string when that key is absent.
			 info = jo1.optString("string");
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}

		return info;
	}

	public final String uploadAvatar(String filePath, String id, String name,
			String unitId, String unitName, String idNumber)
			throws IOException, ApiException, JSONException {
		String name2 = "";
		String unitName2 = "";
		try {
			// Encoded twice, so a space becomes + and then %2B, and every percent sign from the
			// first pass becomes %25.
			name2 = URLEncoder.encode(URLEncoder.encode(name, "UTF-8"), "UTF-8");
			unitName2 = URLEncoder
					.encode(URLEncoder.encode(unitName, "UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw sneakyThrow(e);
		}
		// This URL is neither encrypted nor sent through /dcp/service, and userId, unitId and
		// idNumber go in without encoding.
		String action = context.baseUrl + "/dcp/mobileFileUpload?"
				+ "action=mobileupload&module=album&type=image"
				+ "&function=avaUpload&userId=" + id + "&userName=" + name2
				+ "&unitId=" + unitId + "&unitName=" + unitName2 + "&idNumber="
				+ idNumber + "&logonIP=" + DeviceUtils.getLocalIpAddress();
		File file = new File(filePath);
		MultipartEntity entity = new MultipartEntity();
		FileBody fileBody = new FileBody(file);
		// The file is sent in a multipart part named upload.
		entity.addPart("upload", fileBody);
		String result = readBody(context.send(action, entity));
		Log.e("dev", result);
		String uploadId = "";
		try {
			JSONObject jo = new JSONObject(result);
			// The reply's relative_path value is returned as the upload id.
			uploadId = JsonUtil.getString(jo, "relative_path");
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
		return uploadId;
	}

	/** 不声明地重新抛出受检异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased, so a checked exception leaves the method without
		// being declared. The RuntimeException return type lets callers write throw
		// sneakyThrow(e), so the compiler treats that path as ending.
		throw (T) thrown;
	}
}
