/*
 * Maps one comment JSON object onto string fields and turns its COMMENT_UPD_TIME into a formatted
 * timestamp; CommentList creates one of these for each object in an array.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class Comment extends BaseModel {
	public String commentTime; // 评论更新时间
	public String commentText; // 评论详情
	public String commentUserId; // 用户id
	public String modulePkId; // 动态id
	public String commentUserName; // 用户姓名
	public String commentType; // 评论类型
	public String commentHeadSrc; // 头像地址
	public String resourceId; // 动态资源Id
	public String commentUserUnit; // 用户单位
	@Override
	public final void fromJson(JSONObject jObject) {
		if (jObject != null) {
			super.fromJson(jObject);
			// COMMENT_UPD_TIME is expected to be an object with epoch milliseconds under "time".
			// The value is formatted in the JVM default time zone, so 1000 prints as 1970-01-01
			// 00:00:01 under UTC. If the object is absent, commentTime stays null.
			if(jObject.optJSONObject("COMMENT_UPD_TIME")!=null){
				Date tmpDate = new Date(Long.valueOf(jObject
				.optJSONObject("COMMENT_UPD_TIME").optLong("time")));
				commentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(tmpDate);
			}
			commentText = JsonUtil.getString(jObject, "COMMENT_TEXT");
			commentUserId = JsonUtil.getString(jObject, "COMMENT_USER_ID");
			modulePkId = JsonUtil.getString(jObject, "MODULE_PK_ID");
			commentType = JsonUtil.getString(jObject, "COMMENT_TYPE");
			commentUserName = JsonUtil.getString(jObject, "COMMENT_USER_NAME");
			resourceId = JsonUtil.getString(jObject, "RESOURCE_ID");
			commentHeadSrc = JsonUtil.getString(jObject, "COMMENT_HEAD_SRC");
			commentUserUnit=JsonUtil.getString(jObject, "COMMENT_USER_UNIT");
		}
	}
}
