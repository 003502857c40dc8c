/*
 * Models one message from a list element. It copies the ids, sender, receiver, title, status and
 * attachment fields as text, formats the send time, and unwraps content when it carries JSON
 * inside parentheses. MessageListResponse creates one MessageDetail per element of msglist or
 * list.
 */
package com.neusoft.edu.a.message;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageDetail extends BaseModel {
	public String senderName; // SENDER_NAME
	public String sendUid; // SEND_UID
	public String msgId; // MSG_ID
	public String content; // CONTENT
	public String receiveUid; // RECEIVE_UID

	public String sendTime; // SEND_TIME
	public String resourceId; // RESOURCE_ID
	public String status; // STATUS
	public String title; // TITLE
	public String userAccount; // USER_ACCOUNT

	public String isExistAffix; // IS_EXIST_AFFIX
	public String photoName; // PHOTO_NAME
	public String replyId; // REPLY_ID
	public ArrayList affixList = new ArrayList();

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		senderName = JsonUtil.getString(result, "SENDER_NAME");
		sendUid = JsonUtil.getString(result, "SEND_UID");
		msgId = JsonUtil.getString(result, "MSG_ID");
		content = JsonUtil.getString(result, "CONTENT");
		// The wrapped part runs from the first '(' to the last ')'. For example,
		// cb({\"result\":\"hi\"}) gives {"result":"hi"} once backslashes are removed, and content
		// becomes hi. With no '(' at all, leftC is -1, so "ab)c" gives the inner text "ab".
		int leftC = content.indexOf("(");
		int rightC = content.lastIndexOf(")");
		if (rightC > leftC) {
			// 截取括号内的内容
			String inner = content.substring(leftC + 1, rightC);
			// 去掉反斜杠
			inner = inner.replace("\\", "");
			// If the inner text is not valid JSON, the trace is printed and content keeps its
			// original text.
			try {
				JSONObject jobj = new JSONObject(inner);
				// content is replaced only when getString returns a non-null result value.
				if (JsonUtil.getString(jobj, "result") != null) {
					content = JsonUtil.getString(jobj, "result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		receiveUid = JsonUtil.getString(result, "RECEIVE_UID");

		// SEND_TIME is used only when it is an object. Its millisecond time becomes
		// minute-precision text, and sendTime stays null otherwise.
		if (result.optJSONObject("SEND_TIME") != null) {
			JSONObject sendTimeJson = result.optJSONObject("SEND_TIME");
			Date sendTimeDate = new Date(Long.valueOf(sendTimeJson
					.optLong("time")));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			sendTime = sdf.format(sendTimeDate);
		}

		resourceId = JsonUtil.getString(result, "RESOURCE_ID");
		status = JsonUtil.getString(result, "STATUS");
		title = JsonUtil.getString(result, "TITLE");
		userAccount = JsonUtil.getString(result, "USER_ACCOUNT");
		isExistAffix = JsonUtil.getString(result, "IS_EXIST_AFFIX");
		photoName = JsonUtil.getString(result, "PHOTO_NAME");
		replyId = JsonUtil.getString(result, "REPLY_ID");
	}
}
