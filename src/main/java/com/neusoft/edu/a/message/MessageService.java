/*
 * Sends message-centre requests to the same /dcp/service endpoint. Each method builds a query,
 * passes it through DesCipher.encrypt and sends it with the inherited httpClient. The two reads
 * return a MessageListResponse from parseSingle, while replyMessage reads the body itself and
 * reports whether message.string is "true". These URLs get no percent-escaping after encryption.
 */
package com.neusoft.edu.a.message;

import android.util.Log;

import com.neusoft.edu.api.ApiContext;
import com.neusoft.edu.api.ApiException;
import com.neusoft.edu.api.ApiRequest;
import com.neusoft.edu.api.util.JsonUtil;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DesCipher;
import com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b.DeviceUtils;


import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageService extends ApiRequest {

	public MessageService(ApiContext context) {
		super(context);
	}

	public MessageListResponse getInboxMessages(String userAccount, int page,
			String userId) throws ApiException, IOException {
		String webInterface;
		String action = "/dcp/service?action=";
		// userAccount fills userId and the third argument, userId, fills idNumber; the int page is
		// written in decimal and pageSize is fixed at 10.
		webInterface = "method=getMessageInBoxList&pageNo=" + page
				+ "&userId=" + userAccount + "&idNumber=" + userId + "&pageSize=10";
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = action + webInterface;
		return (MessageListResponse) super.parseSingle(httpClient.execute(uri), new MessageListResponse());
	}

	public MessageListResponse getMessageById(String userAccount, String messageId,
			String resourceId, String userId) throws ApiException, IOException, JSONException {
		String webInterface;
		String action = "/dcp/service?action=";
		// The mapping is the same as in the inbox call: userAccount fills userId and userId fills
		// idNumber, while messageId and resourceId go to msgId and resourceId.
		webInterface = "method=getInBoxMessageById&msgId=" + messageId
				+ "&userId=" + userAccount + "&idNumber=" + userId
				+ "&resourceId=" + resourceId;
		try {
			webInterface = DesCipher.encrypt(webInterface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = action + webInterface;
		return (MessageListResponse) super.parseSingle(httpClient.execute(uri), new MessageListResponse());
	}

	public boolean replyMessage(String title, String content,
			String receiveUid, String userAccount, String sendUid,
			String userName, String unitId, String unitName, String replyId)
			throws ApiException, IOException, JSONException {
		Boolean result;
		String action = "/dcp/service?action=";
		// Only content and title pass through escapeValue; every other value is appended raw.
		// userAccount is sent twice, as user_account and idNumber, and replyId fills msg_id.
		String webInterface = "method=replyInMessage&send_uid=" + sendUid
				+ "&content=" + escapeValue(content) + "&unit_id=" + unitId
				+ "&user_account=" + userAccount + "&receive_uid=" + receiveUid
				+ "&title=" + escapeValue(title) + "&unit_name=" + unitName + "&user_name="
				+ userName + "&msg_id=" + replyId + "&idNumber=" + userAccount
				+ "&logonIP=" + DeviceUtils.getLocalIpAddress();
		// The plain query is written out, at error level, only when the ApiDebug tag is loggable
		// at DEBUG.
		if (Log.isLoggable("ApiDebug", Log.DEBUG)) {
			Log.e("ApiDebug", webInterface);
		}
		try {
			webInterface = DesCipher.encrypt(webInterface);
			// Under the same check, the ciphertext and its decryption are logged, so the two can
			// be compared against the plain query above.
			if (Log.isLoggable("ApiDebug", Log.DEBUG)) {
				String web = DesCipher.decrypt(webInterface);
				Log.e("ApiDebug", webInterface);
				Log.e("ApiDebug", web);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String uri = action + webInterface;

		HttpResponse res = httpClient.execute(uri);
		// readBody sits outside the try, so its failures reach the caller; only JSON problems and
		// a missing or non-"true" message.string become false.
		String resStr = readBody(res);
		try {
			JSONObject rJ = new JSONObject(resStr);
			rJ = rJ.optJSONObject("message");
			String resultStr = JsonUtil.getString(rJ, "string");
			if (resultStr.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
