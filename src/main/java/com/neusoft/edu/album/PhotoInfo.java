/*
 * Maps one photo record, with its comments, from a service reply. Like AlbumInfo, fromJson unwraps
 * an optional "message" object and then an optional "map" object before calling BaseModel and
 * reading upper-case keys. CREATE_TIME is a nested object whose millisecond "time" is formatted as
 * "yyyy-MM-dd HH:mm:ss". PhotoList passes list elements here directly.
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.comment.CommentList;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 照片信息
 * 
 */
public final class PhotoInfo extends BaseModel {

	// 照片所属相册id
	public String albumId;

	// 照片名称
	public String viewName;

	// 照片创建者
	public String creator;

	// 照片创建时间
	public String createTime;

	// 照片状态
	public String deleteFlag;

	// 是否是封面图片
	public String isCover;

	// 照片获取key
	public String resourceId;

	// 照片基类key
	public String photoBaseId;

	// 照片使用标识
	public String useFlag;

	// 单位名称
	public String unitName;

	// 照片用户姓名
	public String userName;

	// 用户显示名
	public String userDisplayName;

	// 照片评论列表
	public CommentList commentList;

	// 大小
	public String photoId600;
	/**
	 * These fields take the PHOTO_ID_100, PHOTO_ID_102 and PHOTO_ID_108 keys respectively, as
	 * strings.
	 */
	public String photoId100;
	public String photoId102;
	public String photoId108;

	public String viewNum;// 照片被查看次数

	@Override
	public void fromJson(JSONObject jsonObject) {
		// When "message" exists without "map", the message object itself is treated as the record.
		if (jsonObject.has("message")) {
			jsonObject = jsonObject.optJSONObject("message");
			if (jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
		}
		super.fromJson(jsonObject);

		// If CREATE_TIME is not an object, createTime stays null. If "time" is missing, optLong
		// gives 0 and the epoch date is formatted.
		if (jsonObject.optJSONObject("CREATE_TIME") != null) {
			Long time = jsonObject.optJSONObject("CREATE_TIME").optLong("time");
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sdf.format(date);
		}

		this.photoId108 = JsonUtil.getString(jsonObject, "PHOTO_ID_108");
		this.isCover = JsonUtil.getString(jsonObject, "ISCOVER");
		this.creator = JsonUtil.getString(jsonObject, "CREATOR");
		this.useFlag = JsonUtil.getString(jsonObject, "USE_FLAG");
		this.resourceId = JsonUtil.getString(jsonObject, "RESOURCE_ID");
		this.albumId = JsonUtil.getString(jsonObject, "ALBUM_ID");
		this.photoBaseId = JsonUtil.getString(jsonObject, "PHOTO_BASE_ID");
		this.photoId102 = JsonUtil.getString(jsonObject, "PHOTO_ID_102");
		this.viewName = JsonUtil.getString(jsonObject, "VIEW_NAME");
		this.deleteFlag = JsonUtil.getString(jsonObject, "DELETE_FLAG");
		this.photoId600 = JsonUtil.getString(jsonObject, "PHOTO_ID_600");
		this.photoId100 = JsonUtil.getString(jsonObject, "PHOTO_ID_100");
		this.viewNum = JsonUtil.getString(jsonObject, "VIEW_NUM");

		this.unitName = JsonUtil.getString(jsonObject, "UNIT_NAME");
		this.userName = JsonUtil.getString(jsonObject, "USER_NAME");

		// userDisplayName and userName are both read from USER_NAME, so they hold the same value.
		this.userDisplayName = JsonUtil.getString(jsonObject, "USER_NAME");

		// commentList ends as null when the record has no "commentList" key, so callers must check
		// for null before using it.
		commentList = new CommentList();
		if (jsonObject.has("commentList")) {
			commentList.parseComments(jsonObject.optJSONArray("commentList"));
		} else {
			commentList = null;
		}
	}
}
