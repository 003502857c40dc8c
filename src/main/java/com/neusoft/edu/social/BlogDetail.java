/*
 * Holds one blog post decoded from a server JSON reply. fromJson unwraps an optional message/map
 * envelope and hands the inner object to BaseModel. It then copies string fields by key, turns the
 * creation timestamp into text, and builds attachment and comment lists. BlogPage uses the same
 * class for each entry of a list reply, where there is no envelope.
 */
package com.neusoft.edu.social;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.comment.CommentList;
import com.neusoft.edu.pim.PimAffix;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlogDetail extends BaseModel {


	public String blogUrl; // name="BLOG_URL"
	public String blogContent; // name="BLOG_CONTENT"
	public String isTop; // name="IS_TOP"
	public String isEssence; // name="IS_ESS"

	public String blogUnitId; // name="BLOG_UNIT_ID"
	/**
	 * Set only when CREATE_TIME arrives as an object; otherwise it keeps its previous value, null
	 * on a fresh instance.
	 */
	public String createTime; // name="CREATE_TIME"
	public String isDraft; // name="IS_DRAFT"
	public String blogTitle; // name="BLOG_TITLE"
	public String blogUserName; // name="BLOG_USER_NAME"
	public String isReply; // name="IS_REPLY"
	public String resourceId; // name="RESOURCE_ID"
	public String blogUnitName; // name="BLOG_UNIT_NAME"
	public String shareCount; // name="SHARE_COUNT"
	public String userAccount; // name="USER_ACCOUNT"
	public String userPhoto; // name="USERPHOTO"
	public String typeName; // name="TYPE_NAME"
	public String contentSort; // name="CONTENT_SORT"
	public String collectCount; // name="COLLECT_COUNT"
	public String viewCount; // name="VIEW_COUNT"
	public String blogUserId; // name="BLOG_USER_ID"
	public String viewPermType; // name="VIEW_PERM_TYPE"
	public String commentCount; // name="COMMENT_COUNT"




	/**
	 * Null after fromJson when the reply has no commentList key, so callers must check before use.
	 */
	public  CommentList commentList; 

	/**
	 * Starts empty, but fromJson replaces it with null when blogAffixList is absent. Parsed
	 * attachments are appended, so a second fromJson on the same instance adds to the earlier
	 * entries.
	 */
	public  ArrayList<PimAffix> affixes = new ArrayList<PimAffix>();

	@Override
	public final void fromJson(final JSONObject json) {
		// A reply shaped {"message":{"map":{...}}} is narrowed to the inner map. A message without
		// map is used as it is, and an object with no message key, such as a list entry, is read
		// directly.
		JSONObject tmpInfo = json;
		if(json.has("message")){
			tmpInfo=json.optJSONObject("message");
			if(tmpInfo.has("map")){
				tmpInfo=tmpInfo.optJSONObject("map");
			}
		}

		// The base class sees the narrowed object, not the raw envelope.
		super.fromJson(tmpInfo);

		blogUrl = JsonUtil.getString(tmpInfo, "BLOG_URL");
		blogContent = JsonUtil.getString(tmpInfo, "BLOG_CONTENT");		
		isTop = JsonUtil.getString(tmpInfo, "IS_TOP");
		isEssence=JsonUtil.getString(tmpInfo, "IS_ESS");
		blogUnitId = JsonUtil.getString(tmpInfo, "BLOG_UNIT_ID");

		// The timestamp is read from the nested "time" field as epoch milliseconds and formatted
		// in the device's default time zone. For example, time 0 on a UTC device gives 1970-01-01
		// 00:00:00, and a missing "time" also yields 0.
		if (tmpInfo.optJSONObject("CREATE_TIME") != null) {
			Long date = Long.valueOf(tmpInfo.optJSONObject("CREATE_TIME")
					.optLong("time"));
			Date curDate = new Date(date);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = sdf.format(curDate);
		}
		isDraft = JsonUtil.getString(tmpInfo, "IS_DRAFT");
		blogTitle = JsonUtil.getString(tmpInfo, "BLOG_TITLE");
		blogUserName = JsonUtil.getString(tmpInfo, "BLOG_USER_NAME");
		isReply = JsonUtil.getString(tmpInfo, "IS_REPLY");
		resourceId = JsonUtil.getString(tmpInfo, "RESOURCE_ID");
		blogUnitName = JsonUtil.getString(tmpInfo, "BLOG_UNIT_NAME");
		shareCount = JsonUtil.getString(tmpInfo, "SHARE_COUNT");
		userAccount = JsonUtil.getString(tmpInfo, "USER_ACCOUNT");
		userPhoto = JsonUtil.getString(tmpInfo, "USERPHOTO");
		typeName = JsonUtil.getString(tmpInfo, "TYPE_NAME");
		contentSort = JsonUtil.getString(tmpInfo, "CONTENT_SORT");
		collectCount = JsonUtil.getString(tmpInfo, "COLLECT_COUNT");
		viewCount = JsonUtil.getString(tmpInfo, "VIEW_COUNT");
		blogUserId = JsonUtil.getString(tmpInfo, "BLOG_USER_ID");
		viewPermType = JsonUtil.getString(tmpInfo, "VIEW_PERM_TYPE");
		commentCount = JsonUtil.getString(tmpInfo, "COMMENT_COUNT");
		

		// Each array element becomes one PimAffix, in array order.
		if(tmpInfo!=null && tmpInfo.has("blogAffixList")){
			JSONArray talkAffixList = tmpInfo.optJSONArray("blogAffixList");
			
				for (int i = 0; i < talkAffixList.length(); i++) {
					PimAffix f = new PimAffix();
					f.fromJson(talkAffixList.optJSONObject(i));
					affixes.add(f);
				}

		}else{
			affixes=null;
		}

		// A list is created first and then discarded when the key is missing, so a null
		// commentList means "no key", while an empty array gives an empty list.
		commentList = new CommentList();
		if(tmpInfo.has("commentList")){
			JSONArray commentList1 = tmpInfo.optJSONArray("commentList");
			commentList.parseComments(commentList1);
		}else{
			commentList=null;
		}
	}
}
