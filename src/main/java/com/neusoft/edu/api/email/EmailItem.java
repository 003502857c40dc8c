/*
 * Maps one row of a mail list (inbox or sent box) onto string fields read from upper-case keys;
 * only the creation time is transformed, into formatted date text.
 */
package com.neusoft.edu.api.email;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 邮件
 */
public final class EmailItem extends BaseModel {

	public String	isDraft;
	public String	sendorUnitName;
	public String	receiveUserId;
	public String	isDelete;
	public String	resourceId;
	public String	sendorUserId;
	public String	isRead;
	public String	createTime;
	public String	isReceipt;
	public String	content;
	public String	receiveUserName;
	public String	sendorUnitId;
	public String	isSms;
	public String	sendorUserName;
	public String	isHaveAffix;
	public String	title;

	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);
		// A CREATE_TIME object is read as epoch milliseconds from its time field (0 if absent) and
		// formatted as yyyy-MM-dd HH:mm:ss in the default time zone. For example, 1000 gives
		// 1970-01-01 00:00:01 in UTC. When CREATE_TIME is not an object, the lower-case createTime
		// key is used.
		if(jsonObject.optJSONObject("CREATE_TIME")  != null){
			Date curDate   =   new  Date(Long.valueOf(jsonObject.optJSONObject("CREATE_TIME").optLong("time")));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = formatter.format(curDate);
		}else{
			createTime = JsonUtil.getString(jsonObject, "createTime");
		}
		// The remaining values are copied as JsonUtil.getString returns them, so flags such as
		// IS_READ and IS_DRAFT stay strings.
		isDraft = JsonUtil.getString(jsonObject, "IS_DRAFT");
		sendorUnitName = JsonUtil.getString(jsonObject, "SENDOR_UNIT_NAME");
		receiveUserId = JsonUtil.getString(jsonObject, "RECEIVE_USER_ID");
		isDelete = JsonUtil.getString(jsonObject, "IS_DELETE");
		resourceId = JsonUtil.getString(jsonObject, "RESOURCE_ID");
		sendorUserId = JsonUtil.getString(jsonObject, "SENDOR_USER_ID");
		isRead = JsonUtil.getString(jsonObject, "IS_READ");
		isReceipt = JsonUtil.getString(jsonObject, "IS_RECEIPT");
		content = JsonUtil.getString(jsonObject, "CONTENT");
		receiveUserName = JsonUtil.getString(jsonObject, "RECEIVE_USER_NAME");
		sendorUnitId = JsonUtil.getString(jsonObject, "SENDOR_UNIT_ID");
		isSms = JsonUtil.getString(jsonObject, "IS_SMS");
		sendorUserName = JsonUtil.getString(jsonObject, "SENDOR_USER_NAME");
		isHaveAffix = JsonUtil.getString(jsonObject, "IS_HAVE_AFFIX");
		title = JsonUtil.getString(jsonObject, "TITLE");
	}
}
