/*
 * Parses one reminder message from a JSON object with upper-case keys and formats its REMIND_TIME
 * object as date-and-time text. It then builds a display string by substituting message fields
 * into the template read from MODULE_SHOW_TEMPLE.
 */
package com.neusoft.edu.a.reminder;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * @ClassName: RemindItem
 * @Description: 这个类主要实现了消息详情
 */
public final class RemindItem extends BaseModel {

	public String moduleOpenWidth;
	/**
	 * 消息内容
	 */
	public String remindContent;
	/**
	 * 应用名称
	 */
	public String moduleName;
	/**
	 * 链接类型
	 */
	public String remindLinkType;
	/**
	 * 消息内容模板
	 */
	public String moduleShowTemplate;
	/**
	 * 区分应用的rcId
	 */
	public String rcId;
	
	public String resourceId;
	
	/**
	 * 发送者名称
	 */
	public String originatorUserName;
	
	public String remindRm;
	
	public String moduleOpenHeight;
	
	/**
	 * 发送者所在单位名称
	 */
	public String originatorUserUnit;
	
	public String remindLink;
	
	public String remindType;
	
	public String remindUserId;
	
	public String moduleDesc;
	
	/**
	 * 消息发布时间
	 */
	public String remindTime;
	
	/**
	 * 发送人ID
	 */
	public String originatorUserId;
	

	@Override
	public void fromJson(JSONObject json) {
		// A null entry leaves every field null; the check runs before super.fromJson, so the
		// parent never receives null.
		if (json == null) {
			return;
		}
		super.fromJson(json);
		// Only an object value is formatted, from its time field as epoch milliseconds; a plain
		// string or missing key leaves remindTime null. Example: time 0 in a UTC default zone
		// gives 1970-01-01 00:00:00.
		if(json.optJSONObject("REMIND_TIME")!=null){
			Long utc_time= Long.valueOf(json.optJSONObject("REMIND_TIME").optLong("time"));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date=new Date(utc_time.longValue());  
			remindTime = sdf.format(date);
		}
		
		moduleOpenWidth= JsonUtil.getString(json, "MODULE_OPEN_WIDTH");
			
		remindContent=JsonUtil.getString(json, "REMIND_CONTENT");
		moduleName=JsonUtil.getString(json, "MODULE_NAME");
		remindLinkType=JsonUtil.getString(json, "REMIND_LINK_TYPE");
		// The key spellings MODULE_SHOW_TEMPLE and MODULE_OPEN_HIGHT must match the JSON exactly;
		// changing them stops these fields from loading.
		moduleShowTemplate=JsonUtil.getString(json, "MODULE_SHOW_TEMPLE");
		rcId=JsonUtil.getString(json, "RC_ID");
		resourceId=JsonUtil.getString(json, "RESOURCE_ID");
		originatorUserName=JsonUtil.getString(json, "ORIGINATOR_USER_NAME");
		remindRm=JsonUtil.getString(json, "REMIND_RM");
		moduleOpenHeight=JsonUtil.getString(json, "MODULE_OPEN_HIGHT");
		originatorUserUnit=JsonUtil.getString(json, "ORIGINATOR_USER_UNIT");
		remindLink=JsonUtil.getString(json, "REMIND_LINK");
		remindType=JsonUtil.getString(json, "REMIND_TYPE");
		remindUserId=JsonUtil.getString(json, "REMIND_USER_ID");
		moduleDesc=JsonUtil.getString(json, "MODULE_DESC");
		originatorUserId=JsonUtil.getString(json, "ORIGINATOR_USER_ID");
		
		// 用消息字段填充模板中的占位符
		moduleShowTemplate = moduleShowTemplate.replace("{who}", originatorUserName);
		moduleShowTemplate = moduleShowTemplate.replace("{unitName}", originatorUserUnit);
		moduleShowTemplate = moduleShowTemplate.replace("{user_id}", originatorUserId);
		// {appName} is filled from moduleDesc, not moduleName; all five substituted fields must be
		// read before these replacements run.
		moduleShowTemplate = moduleShowTemplate.replace("{appName}", moduleDesc);
		moduleShowTemplate = moduleShowTemplate.replace("{remindContent}", remindContent);
		// Example: "{who}@{unitName}: {remindContent} 查看详细" with who X, unit U and content C
		// becomes "X@U: C", with the trailing text and its leading space removed.
		moduleShowTemplate = moduleShowTemplate.replace(" 查看详细", "");
		
	}

}
