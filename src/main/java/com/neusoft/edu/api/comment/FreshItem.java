/*
 * Parses one feed entry. It copies the upper-case keys into string fields, formats the CREATE_DATE
 * timestamp, picks a title from the album or post fields, and builds the nested comments through
 * CommentList. FreshResponse, HomeData and TopicFeed each create one of these for each element of
 * a "list" array.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class FreshItem extends BaseModel {
	public String moduleId; // 话题id
	public String createTime; // 动态创建时间
	public String circleType; // 话题类型
	public String userId; // 用户id
	public String freshSort; // 动态类型
	public String appUrl; // 应用地址
	public String freshType; // 动态类型
	public String isPubShow; // 是否发布话题
	public String rn; // 序列号（记录条数）
	public String circleLogo; // 话题logo地址
	public String appId; // 应用id
	public String circleId; // 话题id
	public String title; // 相册名称或动态标题
	public String freshText; // 动态说明
	public String circleName; // 话题名称
	public String userAvatar; // 用户头像
	public String userName; // 用户姓名
	public String freshId; // 分享ID

	public CommentList commentList; // 评论类
	public String freshClass;// 动态类型
	public String albumPhotoNum;// 相册照片数量
	public String albumPhotoPersonal1;// 相册照片标识1
	public String albumPhotoPersonal2;// 相册照片标识2
	public String albumPhotoPersonal3;// 相册照片标识3
	public String albumPhotoPersonal4;// 相册照片标识4

	@Override
	public final void fromJson(JSONObject jo) {
		// jo must be non-null, because this method has no null guard and calls jo's methods
		// directly.
		super.fromJson(jo);
		// The list is created before any reading so that parseComments has a target. Further down
		// it is set back to null when the entry has no commentList key.
		commentList = new CommentList();
		// CREATE_DATE holds epoch milliseconds under "time", formatted as yyyy-MM-dd HH:mm:ss in
		// the default time zone. Without it, createTime stays null.
		if(jo.optJSONObject("CREATE_DATE")!=null){
			Date tmpDate = new Date(Long.valueOf(jo.optJSONObject(
					"CREATE_DATE").optLong("time")));
			createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tmpDate);			
		}

		moduleId = JsonUtil.getString(jo, "MODULE_ID");
		circleType = JsonUtil.getString(jo, "CIRCLE_TYPE");
		userId = JsonUtil.getString(jo, "USER_ID");
		freshSort = JsonUtil.getString(jo, "FRESH_SORT");
		appUrl = JsonUtil.getString(jo, "APP_URL");
		freshType = JsonUtil.getString(jo, "FRESH_TYPE");
		isPubShow = JsonUtil.getString(jo, "IS_PUB_SHOW");
		rn = JsonUtil.getString(jo, "RN");
		circleLogo = JsonUtil.getString(jo, "CIRCLE_LOGO");
		appId = JsonUtil.getString(jo, "APP_ID");
		circleId = JsonUtil.getString(jo, "CIRCLE_ID");
		// Only the key's presence decides here. An entry that has ALBUM_NAME, whatever its value,
		// never falls back to FRESH_TITLE.
		if (jo.has("ALBUM_NAME")) {
			title = JsonUtil.getString(jo, "ALBUM_NAME");
		} else {
			title = JsonUtil.getString(jo, "FRESH_TITLE");
		}
		freshText = JsonUtil.getString(jo, "FRESH_TEXT");
		circleName = JsonUtil.getString(jo, "CIRCLE_NAME");
		userAvatar = JsonUtil.getString(jo, "USER_AVATAR");
		userName = JsonUtil.getString(jo, "USER_NAME");
		freshId = JsonUtil.getString(jo, "FRESH_ID");
		freshClass = JsonUtil.getString(jo, "FRESH_CLASS");
		albumPhotoNum = JsonUtil.getString(jo, "ALBUM_PHOTO_NUM");
		albumPhotoPersonal1 = JsonUtil.getString(jo, "ALBUM_PHOTO_PERSONAL1");
		albumPhotoPersonal2 = JsonUtil.getString(jo, "ALBUM_PHOTO_PERSONAL2");
		albumPhotoPersonal3 = JsonUtil.getString(jo, "ALBUM_PHOTO_PERSONAL3");
		albumPhotoPersonal4 = JsonUtil.getString(jo, "ALBUM_PHOTO_PERSONAL4");

		// Callers see null when the key is missing, but an empty list when the key holds an empty
		// array.
		if (jo.has("commentList")) {
			commentList.parseComments(jo.optJSONArray("commentList"));
		} else {
			commentList = null;
		}
	}
}
