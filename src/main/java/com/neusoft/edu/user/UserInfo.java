/*
 * Holds the user profile returned at login and can write it back out as a JSON string. fromJson
 * lets the base class read the reply, unwraps message and then map, and copies each key into a
 * string field. toJson2 goes the other way and puts the fields back under upper-case keys, with
 * uauth and password kept in lower case.
 */
package com.neusoft.edu.user;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo extends BaseModel {
	/** 中图像ID */
	public String avatarMediumId;
	/** 大图像ID */
	public String avatarLId;
	/** 小图像ID */
	public String avatarSmallId;
	/** 生日 */
	public String birthday;
	/** 电子邮件 */
	public String email;
	/** 表情 */
	public String emotion;
	/** 论坛昵称 */
	public String forumNickname;
	/** 手机 */
	public String mobile;
	/** MSN */
	public String msn;
	/** 籍贯 */
	public String nativePlace;
	/** QQID */
	public String qqId;
	/** 积分 */
	public String score;
	/** 电话 */
	public String telephone;
	/** 单位名称 */
	public String unitName;
	/** 证件类型 */
	public String idType;
	/** uuid */
	public String uuid;
	/** 用户ID */
	public String userId;
	/** uauth */
	public String uauth;
	/** 密码 */
	public String password;
	/** 用户全名 */
	public String userFullname;
	/** 用户性别 */
	public String userSex;
	/** 类型名称 */
	public String typeName;
	/** 单位ID */
	public String unitId;
	/** 简介图像 */
	public String profileImg;
	/** 通行证图像 */
	public String passportImg;

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		// json must be non-null, because has is called on it directly; map is unwrapped only
		// inside a message.
		if (json.has("message")) {
			json = json.optJSONObject("message");
			if (json != null && json.has("map")) {
				json = json.optJSONObject("map");
			}
		}
		avatarLId = JsonUtil.getString(json, "AVATAR_L_ID");
		avatarSmallId = JsonUtil.getString(json, "AVATAR_M_ID");
		birthday = JsonUtil.getString(json, "BIRTHDAY");
		email = JsonUtil.getString(json, "EMAIL");
		emotion = JsonUtil.getString(json, "EMOTION");
		forumNickname = JsonUtil.getString(json, "FORUM_NICKNAME");
		mobile = JsonUtil.getString(json, "MOBILE");
		msn = JsonUtil.getString(json, "MSN");
		nativePlace = JsonUtil.getString(json, "NATIVE_PLACE");
		qqId = JsonUtil.getString(json, "QQ_ID");
		score = JsonUtil.getString(json, "SCORE");
		telephone = JsonUtil.getString(json, "TELEPHONE");
		unitName = JsonUtil.getString(json, "UNIT_NAME");
		uuid = JsonUtil.getString(json, "UUID");
		userFullname = JsonUtil.getString(json, "USER_FULLNAME");
		userSex = JsonUtil.getString(json, "USER_SEX");
		typeName = JsonUtil.getString(json, "TYPE_NAME");
		unitId = JsonUtil.getString(json, "UNIT_ID");
		profileImg = JsonUtil.getString(json, "PROFILE_IMG");
		avatarMediumId = JsonUtil.getString(json, "AVATAR_M_ID");
		passportImg = JsonUtil.getString(json, "PASSPORT_IMG");
		// These two keys are read in lower case, unlike the others.
		uauth = JsonUtil.getString(json, "uauth");
		userId = JsonUtil.getString(json, "USER_ID");
		password = JsonUtil.getString(json, "password");
		idType = JsonUtil.getString(json, "ID_TYPE");
	}

	public String toJson2() {
		// org.json's put removes a key whose value is null, so null fields are left out of the
		// result rather than written as null.
		JSONObject json = new JSONObject();
		try {
			json.put("AVATAR_L_ID", avatarLId);
			json.put("AVATAR_S_ID", avatarSmallId);
			json.put("BIRTHDAY", birthday);
			json.put("EMAIL", email);
			json.put("EMOTION", emotion);
			json.put("FORUM_NICKNAME", forumNickname);
			json.put("ID_TYPE", idType);
			json.put("MOBILE", mobile);
			json.put("MSN", msn);
			json.put("NATIVE_PLACE", nativePlace);
			json.put("QQ_ID", qqId);
			json.put("SCORE", score);
			json.put("TELEPHONE", telephone);
			json.put("UNIT_NAME", unitName);
			json.put("UUID", uuid);
			json.put("USER_FULLNAME", userFullname);
			json.put("USER_SEX", userSex);
			json.put("TYPE_NAME", typeName);
			json.put("UNIT_ID", unitId);
			json.put("PROFILE_IMG", profileImg);
			json.put("AVATAR_M_ID", avatarMediumId);
			json.put("PASSPORT_IMG", passportImg);
			json.put("uauth", uauth);
			json.put("USER_ID", userId);
			json.put("password", password);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// toString escapes the values, so quotes inside a field still give valid JSON text.
		return json.toString();
	}
}
