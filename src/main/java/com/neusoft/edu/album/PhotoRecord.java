/*
 * Maps one stored photo row from JSON into string fields, including two formatted timestamps.
 * Unlike PhotoInfo, fromJson does not unwrap "message" or "map", so the caller must pass the
 * record object itself. Because jsonObject is dereferenced without a check, it must not be null.
 * Each time field is a nested object whose millisecond "time" becomes "yyyy-MM-dd HH:mm:ss" in the
 * device's default time zone.
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 照片信息
 * 
 */
public final class PhotoRecord extends BaseModel {
	// 创建时间
	public String createTime;

	// 是否删除
	public String deleteFlag;

	// 上传者
	public String creator;

	// 照片获取标识
	public String resourceId;

	// 照片使用标识
	public String useFlag;

	// 照片存储名称
	public String storeName;

	// 照片名称
	public String viewName;

	// 照片基类id
	public String photoBaseId;

	// 删除时间
	public String deleteTime;

	// 所属相册id
	public String albumId;

	// 所属用户账号
	public String userAccount;

	/**
	 * These four fields take the PHOTO_ID_100, PHOTO_ID_102, PHOTO_ID_600 and PHOTO_ID_108 keys as
	 * strings.
	 */
	public String photoId100;

	public String photoId102;

	public String photoId600;

	public String photoId108;

	// 是否是相册封面
	public String isCover;

	// 照片查看次数
	public String viewNum;

	// 备注
	public String remark;

	// 照片大小
	public String photoSize;

	/**
	 * super.fromJson sees exactly the object that is read below, because no envelope is removed
	 * first.
	 */
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);

		// If CREATE_TIME is missing or not an object, createTime stays null. If "time" is missing,
		// optLong returns 0 and the epoch date is formatted.
		if (jsonObject.optJSONObject("CREATE_TIME") != null) {
			Long time = jsonObject.optJSONObject("CREATE_TIME").optLong("time");
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.createTime = sdf.format(date);
		}
		// DELETE_TIME follows the same rule, so deleteTime is null unless the row carries that
		// nested object.
		if (jsonObject.optJSONObject("DELETE_TIME") != null) {
			Long time = jsonObject.optJSONObject("DELETE_TIME").optLong("time");
			Date date = new Date(time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			this.deleteTime = sdf.format(date);
		}

		this.albumId = JsonUtil.getString(jsonObject, "ALBUM_ID");
		this.isCover = JsonUtil.getString(jsonObject, "ISCOVER");
		this.creator = JsonUtil.getString(jsonObject, "CREATOR");
		this.photoBaseId = JsonUtil.getString(jsonObject, "PHOTO_BASE_ID");
		this.deleteFlag = JsonUtil.getString(jsonObject, "DELETE_FLAG");

		this.photoId100 = JsonUtil.getString(jsonObject, "PHOTO_ID_100");
		this.photoId102 = JsonUtil.getString(jsonObject, "PHOTO_ID_102");
		this.photoId108 = JsonUtil.getString(jsonObject, "PHOTO_ID_108");
		this.photoId600 = JsonUtil.getString(jsonObject, "PHOTO_ID_600");

		// PHOTOSIZE and REMARK are kept as strings exactly as JsonUtil.getString returns them; no
		// numeric parsing is done.
		this.photoSize = JsonUtil.getString(jsonObject, "PHOTOSIZE");
		this.remark = JsonUtil.getString(jsonObject, "REMARK");
		this.resourceId = JsonUtil.getString(jsonObject, "RESOURCE_ID");

		this.storeName = JsonUtil.getString(jsonObject, "STORE_NAME");
		this.useFlag = JsonUtil.getString(jsonObject, "USE_FLAG");
		this.userAccount = JsonUtil.getString(jsonObject, "USER_ACCOUNT");
		this.viewName = JsonUtil.getString(jsonObject, "VIEW_NAME");
		this.viewNum = JsonUtil.getString(jsonObject, "VIEW_NUM");

	}
}
