/*
 * Holds one circle post ("talk") decoded from a server JSON reply. It is used both for a
 * single-talk reply and for each entry of a TalkPage list. fromJson unwraps an optional
 * message/map envelope and passes the inner object to BaseModel. It then copies string fields by
 * key, formats the creation timestamp, collects attachments from either a talk or a blog
 * attachment array, and parses comments.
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

public final class TalkDetail extends BaseModel {


	public String talkUserId; // name="TALK_USER_ID"
	public String isTop; // name="IS_TOP"
	public String isEssence; // name="IS_ESS"
	/**
	 * Set only when CREATE_TIME arrives as an object; otherwise it stays null on a fresh instance.
	 */
	public String createTime; // name="CREATE_TIME"
	public String isDraft; // name="IS_DRAFT"
	public String isReply; // name="IS_REPLY"
	public String resourceId; // name="RESOURCE_ID"
	public String shareCount; // name="SHARE_COUNT"
	public String userAccount; // name="USER_ACCOUNT"
	public String talkContent; // name="TALK_CONTENT"
	public String typeName; // name="TYPE_NAME"
	public String userPhoto; // name="USERPHOTO"
	public String circleId; // name="CIRCLE_ID"
	public String contentSort; // name="CONTENT_SORT"
	public String talkUnitName; // name="TALK_UNIT_NAME"
	public String talkUnitId; // name="TALK_UNIT_ID"
	public String collectCount; // name="COLLECT_COUNT"
	public String talkUrl; // name="TALK_URL"
	public String isPublicShow; // name="IS_PUBLIC_SHOW"
	public String viewCount; // name="VIEW_COUNT"
	public String talkTitle; // name="TALK_TITLE"
	public String talkUserName; // name="TALK_USER_NAME"
	public String viewPermType; // name="VIEW_PERM_TYPE"
	public String commentCount; // name="COMMENT_COUNT"

	/**
	 * Null after fromJson when the reply has no commentList key; an empty array gives an empty
	 * list instead.
	 */
	public  CommentList commentList; 
	
	/**
	 * Replaced with null by fromJson when neither attachment key is present, so callers must
	 * null-check. Parsed entries are appended to whatever the list already holds.
	 */
	public  ArrayList<PimAffix> affixes = new ArrayList<PimAffix>();

	@Override
	public final void fromJson(final JSONObject json) {
		// {"message":{"map":{...}}} narrows to the map, a message without map is used as it is,
		// and a plain object such as a TalkPage list entry is read directly.
		JSONObject tmpInfo = json;
		if(json.has("message")){
			tmpInfo=json.optJSONObject("message");
			if(tmpInfo.has("map")){
				tmpInfo=tmpInfo.optJSONObject("map");
			}
		}

		super.fromJson(tmpInfo);

		talkUserId = JsonUtil.getString(tmpInfo, "TALK_USER_ID");
		isTop = JsonUtil.getString(tmpInfo, "IS_TOP");
		isEssence = JsonUtil.getString(tmpInfo, "IS_ESS");

		// The nested "time" value is taken as epoch milliseconds and formatted in the device's
		// default time zone. For example, 86400000 on a UTC device gives 1970-01-02 00:00:00, and
		// a missing "time" becomes 0.
		if (tmpInfo.optJSONObject("CREATE_TIME") != null) {
			Long date = Long.valueOf(tmpInfo.optJSONObject("CREATE_TIME")
					.optLong("time"));
			Date curDate = new Date(date);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = sdf.format(curDate);
		}
		isDraft = JsonUtil.getString(tmpInfo, "IS_DRAFT");
		isReply = JsonUtil.getString(tmpInfo, "IS_REPLY");
		resourceId = JsonUtil.getString(tmpInfo, "RESOURCE_ID");
		shareCount = JsonUtil.getString(tmpInfo, "SHARE_COUNT");
		userAccount = JsonUtil.getString(tmpInfo, "USER_ACCOUNT");
		talkContent = JsonUtil.getString(tmpInfo, "TALK_CONTENT");
		typeName = JsonUtil.getString(tmpInfo, "TYPE_NAME");
		userPhoto = JsonUtil.getString(tmpInfo, "USERPHOTO");
		circleId = JsonUtil.getString(tmpInfo, "CIRCLE_ID");
		contentSort = JsonUtil.getString(tmpInfo, "CONTENT_SORT");
		talkUnitName = JsonUtil.getString(tmpInfo, "TALK_UNIT_NAME");
		talkUnitId = JsonUtil.getString(tmpInfo, "TALK_UNIT_ID");
		collectCount = JsonUtil.getString(tmpInfo, "COLLECT_COUNT");
		talkUrl = JsonUtil.getString(tmpInfo, "TALK_URL");
		isPublicShow = JsonUtil.getString(tmpInfo, "IS_PUBLIC_SHOW");
		viewCount = JsonUtil.getString(tmpInfo, "VIEW_COUNT");
		talkTitle = JsonUtil.getString(tmpInfo, "TALK_TITLE");
		talkUserName = JsonUtil.getString(tmpInfo, "TALK_USER_NAME");
		viewPermType = JsonUtil.getString(tmpInfo, "VIEW_PERM_TYPE");
		commentCount = JsonUtil.getString(tmpInfo, "COMMENT_COUNT");


		// talkAffixList wins when both keys exist. blogAffixList is read only when talkAffixList
		// is absent, which lets the same class decode replies that carry blog-style attachments.
		if(tmpInfo!=null && tmpInfo.has("talkAffixList")){
			JSONArray talkAffixList = tmpInfo.optJSONArray("talkAffixList");

			for (int i = 0; i < talkAffixList.length(); i++) {
				PimAffix f = new PimAffix();
				f.fromJson(talkAffixList.optJSONObject(i));
				affixes.add(f);
			}
		}else if(tmpInfo!=null && tmpInfo.has("blogAffixList")){
			JSONArray talkAffixList = tmpInfo.optJSONArray("blogAffixList");

			for (int i = 0; i < talkAffixList.length(); i++) {
				PimAffix f = new PimAffix();
				f.fromJson(talkAffixList.optJSONObject(i));
				affixes.add(f);
			}
		}else{
			affixes=null;
		}

		// A list is created and then dropped when the key is absent, so a null value signals a
		// missing key.
		commentList = new CommentList();
		if(tmpInfo.has("commentList")){
			JSONArray commentList1 = tmpInfo.optJSONArray("commentList");
			commentList.parseComments(commentList1);
		}else{
			commentList=null;
		}

	}
}
