/*
 * Maps one album record from a service reply into string fields. fromJson first unwraps an
 * optional "message" object, and then an optional "map" object inside it, before handing the
 * object to BaseModel and reading the upper-case keys. The time fields are nested objects whose
 * millisecond "time" value is formatted as "yyyy-MM-dd HH:mm:ss".
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 相册信息
 * 
 */
public final class AlbumInfo extends BaseModel {

	// 此相册的创建人id
	public String creatorId;

	// 相册名称
	public String name;

	// 相册创建时间
	public String createTime;

	// 相册更新时间
	public String updateTime;

	// 相册计数
	public String count;

	// 相册id
	public String resourceId;

	// 相册创建者名字
	public String creatorName;

	// 相册状态
	public String deleteFlag;

	// 相册是否设置密码
	public String isPassword;

	// 是否发布
	public String isSend;

	// 分享类型
	public String shareType;

	// 相册封面图片id
	public String cover;

	// 相册创建人员账号
	public String userAccount;

	// 查看权限
	public String viewPermission;

	/**
	 * The object may arrive as a full reply or as a bare record, because AlbumList passes each
	 * list element directly. When "message" exists but has no "map", the message object itself is
	 * read.
	 */
	@Override
	public void fromJson(JSONObject jsonObject) {
		if (jsonObject.has("message")) {
			jsonObject = jsonObject.optJSONObject("message");
			if (jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
		}
		// super.fromJson runs after unwrapping, so the base class sees the inner record rather
		// than the envelope.
		super.fromJson(jsonObject);
		this.creatorId = JsonUtil.getString(jsonObject, "CREATOR_ID");
		this.name = JsonUtil.getString(jsonObject, "NAME");
		// If CREATE_TIME is absent or not an object, createTime stays null. A missing "time" gives
		// 0 from optLong, which formats as the epoch in the device's default time zone, for
		// example "1970-01-01 00:00:00" under UTC.
		if (jsonObject.optJSONObject("CREATE_TIME") != null) {
			Long time = jsonObject.optJSONObject("CREATE_TIME").optLong("time");
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sdf.format(date);
		}
		if (jsonObject.optJSONObject("UPDATE_TIME") != null) {
			Long time = jsonObject.optJSONObject("UPDATE_TIME").optLong("time");
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.updateTime = sdf.format(date);
		}
		this.resourceId = JsonUtil.getString(jsonObject, "RESOURCE_ID");
		this.userAccount = JsonUtil.getString(jsonObject, "USER_ACCOUNT");
		this.isPassword = JsonUtil.getString(jsonObject, "ISPASSWORD");
		this.count = JsonUtil.getString(jsonObject, "COUNT");
		this.viewPermission = JsonUtil
				.getString(jsonObject, "VIEW_PERMISSION");
		this.shareType = JsonUtil.getString(jsonObject, "SHARE_TYPE");
		this.isSend = JsonUtil.getString(jsonObject, "ISSEND");
		this.creatorName = JsonUtil.getString(jsonObject, "CREATOR_NAME");
		this.deleteFlag = JsonUtil.getString(jsonObject, "DELETE_FLAG");
		this.cover = JsonUtil.getString(jsonObject, "COVER");
	}
}
