/*
 * Turns a mail-detail response into flat fields. It first narrows to the mail record, then copies
 * receiver fields from the first RECEIVELIST entry. It unwraps a JSONP-style body into plain
 * content, formats the creation time and builds an AttachmentItem for each AFFIXLIST entry.
 */
package com.neusoft.edu.api.email;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮件detail
 */
public final class EmailDetail extends BaseModel {

	public String		userId;
	public String		oaEmailId;
	public String		unitName;
	public String		userName;
	public String		unitId;
	public String		isRead;
	public String		createTime;
	public String		oaEmailUserId;
	public String		isDraft;
	public String		oaEmailContent;
	public String		resourceId;
	public String		isDelete;
	public String		isReceipt;
	public String		oaEmailUserName;
	public String		isSms;
	public String		isHaveAffix;
	public String		oaEmailTitle;
	public String		oaEmailUnitId;

	/**
	 * Replaced on every fromJson call, and set to null rather than empty when the record has no
	 * AFFIXLIST key, so readers must check for null.
	 */
	public ArrayList	affixes	= new ArrayList();

	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);

		// Starts from the raw object; when it is wrapped as message.list, it narrows to the first
		// list element, and later elements are not read.
		JSONObject content = jsonObject;
		if (jsonObject != null && jsonObject.has("message")) {
			content = jsonObject.optJSONObject("message");
			if (content != null && content.has("list")) {
				try {
					content = content.optJSONArray("list").getJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		if (content != null && content.has("RECEIVELIST")) {
			JSONObject receivelist;
			try {
				// Only the first receiver is read; if getJSONObject throws, the exception is
				// printed and the receiver fields keep their earlier values.
				receivelist = content.optJSONArray("RECEIVELIST").getJSONObject(0);
				this.oaEmailId = JsonUtil.getString(receivelist, "OAEMAIL_ID");
				this.userId = JsonUtil.getString(receivelist, "USER_ID");
				this.unitName = JsonUtil.getString(receivelist, "UNIT_NAME");
				this.userName = JsonUtil.getString(receivelist, "USER_NAME");
				this.unitId = JsonUtil.getString(receivelist, "UNIT_ID");
				this.isRead = JsonUtil.getString(receivelist, "IS_READ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.oaEmailUserId = JsonUtil.getString(content, "OAEMAIL_USER_ID");
		this.oaEmailContent = JsonUtil.getString(content, "OAEMAIL_CONTENT");
		
		// Takes the text between the first "(" and the last ")", strips all backslashes and, if
		// the result parses with a result value, uses that as content; for example
		// cb({\"result\":\"hi\"}) becomes hi. When lastIndexOf is not greater than indexOf (for
		// example, no brackets at all) or parsing throws, the raw content stays.
		int before = oaEmailContent.indexOf("(");
		int last = oaEmailContent.lastIndexOf(")");
		if(last > before){
			String wrapped = oaEmailContent.substring(before+1, last);// 去掉多余的JSONP
			wrapped = wrapped.replace("\\", "");
			try {
				JSONObject result = new JSONObject(wrapped);
				if(JsonUtil.getString(result, "result") != null){
					this.oaEmailContent = JsonUtil.getString(result, "result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// A CREATE_TIME object holds epoch milliseconds in time (optLong gives 0 if absent),
		// formatted in the default time zone; otherwise the lower-case createTime string is used.
		if(content.optJSONObject("CREATE_TIME")  != null){
			Date curDate   =   new  Date(Long.valueOf(content.optJSONObject("CREATE_TIME").optLong("time")));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = formatter.format(curDate);
		}else{
			createTime = JsonUtil.getString(content, "createTime");
		}
		this.isDraft = JsonUtil.getString(content, "IS_DRAFT");
		this.isDelete = JsonUtil.getString(content, "IS_DELETE");
		this.resourceId = JsonUtil.getString(content, "RESOURCE_ID");
		this.isReceipt = JsonUtil.getString(content, "IS_RECEIPT");
		this.oaEmailUserName = JsonUtil.getString(content, "OAEMAIL_USER_NAME");
		this.isSms = JsonUtil.getString(content, "IS_SMS");
		this.isHaveAffix = JsonUtil.getString(content, "IS_HAVE_AFFIX");
		this.oaEmailTitle = JsonUtil.getString(content, "OAEMAIL_TITLE");
		this.oaEmailUnitId = JsonUtil.getString(content, "OAEMAIL_UNIT_ID");	
		
		affixes = new ArrayList();
		if(content.has("AFFIXLIST")){
			JSONArray affixlist = content.optJSONArray("AFFIXLIST");
			for(int i=0 ; i<affixlist.length(); i++){
				AttachmentItem affix  = new AttachmentItem();
				affix.fromJson(affixlist.optJSONObject(i));
				affixes.add(affix);
			}
		}else{
			affixes = null;
		}
	}
}
