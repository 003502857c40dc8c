/*
 * Maps one official-document or work-item row onto string fields. Each field is first copied from
 * its upper-case key. Afterwards, CREATETIME and SENDTIME, if they are JSON objects, are
 * recomputed from their time field so the formatted date replaces the raw string.
 */
package com.neusoft.edu.api.office;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 公文
 */
public final class OfficeItem extends BaseModel {
	public String	deptId;
	public String	bid;
	public String	btitle;
	public String	btype;
	public String	createUserName;
	public String	resourceId;
	public String	unitName;
	public String	sendUserName;
	public String	report;
	public String	sendOut;
	public String	deliver;
	public String	unitId;
	public String	orgSub;
	public String	btypeName;
	public String	deptName;
	public String	templateInstanceId;
	public String	createTime;
	public String	status;
	public String	createUserId;
	public String	sendUserId;
	public String	sendTime;
	public String	tid;
	public String	flag;
	public String	nd;
	public String	bgrade;  
	
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);
		// Key styles differ: some keys use underscores (DEPT_ID, UNIT_NAME) and others none
		// (CREATEUSERNAME, RESOURCEID), and each must match the server exactly.
		deptId = JsonUtil.getString(jsonObject, "DEPT_ID");
		bid = JsonUtil.getString(jsonObject, "BID");
		btitle = JsonUtil.getString(jsonObject, "BTITLE");
		btype = JsonUtil.getString(jsonObject, "BTYPE");
		createUserName = JsonUtil.getString(jsonObject, "CREATEUSERNAME");
		resourceId = JsonUtil.getString(jsonObject, "RESOURCEID");
		unitName = JsonUtil.getString(jsonObject, "UNIT_NAME");
		sendUserName = JsonUtil.getString(jsonObject, "SENDUSERNAME");
		report = JsonUtil.getString(jsonObject, "REPORT");
		sendOut = JsonUtil.getString(jsonObject, "SENDOUT");
		deliver = JsonUtil.getString(jsonObject, "DELIVER");
		unitId = JsonUtil.getString(jsonObject, "UNIT_ID");
		orgSub = JsonUtil.getString(jsonObject, "ORG_SUB");
		btypeName = JsonUtil.getString(jsonObject, "BTYPENAME");
		deptName = JsonUtil.getString(jsonObject, "DEPT_NAME");
		templateInstanceId = JsonUtil.getString(jsonObject,
				"TEMPLATEINSTANCEID");
		createTime = JsonUtil.getString(jsonObject, "CREATETIME");
		status = JsonUtil.getString(jsonObject, "STATUS");
		createUserId = JsonUtil.getString(jsonObject, "CREATEUSERID");
		sendUserId = JsonUtil.getString(jsonObject, "SENDUSERID");
		sendTime = JsonUtil.getString(jsonObject, "SENDTIME");
		tid = JsonUtil.getString(jsonObject, "TID");
		flag = JsonUtil.getString(jsonObject, "FLAG");
		nd = JsonUtil.getString(jsonObject, "ND");
		bgrade = JsonUtil.getString(jsonObject, "BGRADE");
		
		// These overrides must run after the plain copies above; placed earlier, the getString
		// calls would overwrite the formatted values. A time of 1000 ms formats as 1970-01-01
		// 00:00:01 in UTC, and a missing time field gives 0.
		if(jsonObject.optJSONObject("CREATETIME")  != null){
			Date curDate   =   new  Date(Long.valueOf(jsonObject.optJSONObject("CREATETIME").optLong("time")));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = formatter.format(curDate);
		}
		// SENDTIME follows the same rule independently, so one date can be formatted while the
		// other stays as getString returned it.
		if(jsonObject.optJSONObject("SENDTIME")  != null){
			Date curDate   =   new  Date(Long.valueOf(jsonObject.optJSONObject("SENDTIME").optLong("time")));
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sendTime = formatter.format(curDate);
		} 
	}
}
