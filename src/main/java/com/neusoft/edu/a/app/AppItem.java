/*
 * Maps one application record between a JSON object with upper-case keys and public string fields.
 * fromJson reads each key through JsonUtil.getString and turns the two timestamp keys into
 * yyyy-MM-dd text when they arrive as objects. toJson writes the fields back under the same keys,
 * so a date that came in as an object goes out as plain text. Both methods reassign rawJson, which
 * then holds the object last read or built.
 */
package com.neusoft.edu.a.app;

import android.util.Log;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AppItem
 * @Description: 这个类主要实现了app详情
 */
public final class AppItem extends BaseModel {

	// 应用包名
	public String packageName;
	// 应用名称
	public String name;
	// 功能介绍
	public String description;
	// 权限描述
	public String role;
	// 应用大小
	public String fileSize;
	// 应用版本
	public String version;
	// 应用版本号
	public int versionCode;
	// 应用唯一标识
	public String id2;
	// 应用图标
	public String logoUrl;
	// 类型
	public String type;
	// 应用的下载地址
	public String apkUrl;
	// 应用的网页地址
	public String htmlUrl;
	// 应用的下载地址
	public String ipaUrl;

	public String remark;
	// 发布时间
	public String releaseTime;
	// 上传时间
	public String uploadTime;
	// 下载次数
	public String downloadCount;
	// 开发者
	public String developer;
	// 上传用户
	public String uploadUserId;
	// 发布状态
	public String state;
	
	public JSONObject rawJson;

	@Override
	public JSONObject toJson() {
		rawJson = new JSONObject();
		try {
			rawJson.put("PACKAGE", packageName);
			rawJson.put("NAME", name);
			rawJson.put("DESCRIPTION", description);
			rawJson.put("ROLE", role);
			rawJson.put("FILESIZE", fileSize);
			rawJson.put("HTML_URL", htmlUrl);
			rawJson.put("APK_URL", apkUrl);
			rawJson.put("IPA_URL", ipaUrl);
			rawJson.put("VERSION", version);
			// The ID key fills id2 both here and in fromJson, keeping the two methods symmetric.
			rawJson.put("ID", id2);
			rawJson.put("LOGO_URL", logoUrl);
			rawJson.put("TYPE", type);
			rawJson.put("RELEASE_TIME", releaseTime);
			rawJson.put("UPLOAD_TIME", uploadTime);
			rawJson.put("COUNT", downloadCount);
			rawJson.put("UPLOAD_USERID", uploadUserId);
			rawJson.put("STATE", state);

		} catch (JSONException e) {
			// On failure the partly filled object is still returned, holding only the keys put
			// before the throw.
			Log.e("Appconomy", "JSON encoding failed.", e);
		}
		return rawJson;
	}

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		rawJson = json;
		packageName = JsonUtil.getString(json, "PACKAGE");
		name = JsonUtil.getString(json, "NAME");
		description = JsonUtil.getString(json, "DESCRIPTION");
		role = JsonUtil.getString(json, "ROLE");
		fileSize = JsonUtil.getString(json, "FILESIZE");

		htmlUrl = JsonUtil.getString(json, "HTML_URL");
		apkUrl = JsonUtil.getString(json, "APK_URL");
		ipaUrl = JsonUtil.getString(json, "IPA_URL");
		version = JsonUtil.getString(json, "VERSION");
		id2 = JsonUtil.getString(json, "ID");

		logoUrl = JsonUtil.getString(json, "LOGO_URL");
		type = JsonUtil.getString(json, "TYPE");
		
		// A missing key or a non-object value falls back to the string read. Only an object value
		// is converted, using its time field as milliseconds since the epoch. Example: {"time":0}
		// gives 1970-01-01 when the default zone is UTC, and an object without time also yields 0
		// through optLong.
		if(!json.has("RELEASE_TIME") || json.optJSONObject("RELEASE_TIME")==null){
		releaseTime = JsonUtil.getString(json, "RELEASE_TIME");
		}else{
		Long utc_time= Long.valueOf(json.optJSONObject("RELEASE_TIME").optLong("time"));
		// The pattern uses the device's default time zone, so the same instant can print as a
		// different day elsewhere.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date(utc_time.longValue());  
		releaseTime = sdf.format(date);
		}
		
		// Same rule as RELEASE_TIME.
		if(!json.has("UPLOAD_TIME") || json.optJSONObject("UPLOAD_TIME")==null){
		uploadTime = JsonUtil.getString(json, "UPLOAD_TIME");
		}else{
		Long utc_time= Long.valueOf(json.optJSONObject("UPLOAD_TIME").optLong("time"));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date(utc_time.longValue());  
		uploadTime = sdf.format(date);
		}
		
		downloadCount = JsonUtil.getString(json, "COUNT");
		uploadUserId = JsonUtil.getString(json, "UPLOAD_USERID");
		state = JsonUtil.getString(json, "STATE");
		
	}

}
