/*
 * Holds one app entry built from a JSON object whose upper-case keys (APP_NAME, CODE, ICON and so
 * on) map onto the string fields; HomeData creates one of these for each element of an APPLIST
 * array.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class AppItem extends BaseModel {
	public String appName; // 应用名称
	public String code; // 应用代码
	public String icon; // 应用图标
	public String categoryName; // 类型名称
	public String hasMenu; // 是否有菜单
	public String hasHeader; // 是否有头信息
	public String newPage; // 是否有新页面
	public String categoryId; // 分类ID
	public String appId; // 应用ID
	/**
	 * fromJson never sets this, so it stays -1 until something else assigns it.
	 */
	public int index = -1; // 索引

	@Override
	public final void fromJson(JSONObject jbj) {
		// A null object leaves every field untouched, the base fields included.
		if (jbj != null) {
			super.fromJson(jbj);
			appName = JsonUtil.getString(jbj, "APP_NAME");
			icon = JsonUtil.getString(jbj, "ICON");
			categoryName = JsonUtil.getString(jbj, "CATEGORY_NAME");
			hasMenu = JsonUtil.getString(jbj, "HAS_MENU");
			hasHeader = JsonUtil.getString(jbj, "HAS_HEADER");
			newPage = JsonUtil.getString(jbj, "NEW_PAGE");
			categoryId = JsonUtil.getString(jbj, "CATEGORY_ID");
			appId = JsonUtil.getString(jbj, "APP_ID");
			code = JsonUtil.getString(jbj, "CODE");
		}
	}

}
