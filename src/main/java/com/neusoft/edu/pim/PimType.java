/*
 * Holds one type option that PimOptions reads from a typeList entry.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class PimType extends BaseModel {
	/** 类型名称 */
	public String typeName;
	public String orderId;
	public String isDefault;
	public String isShow;
	public String resourceId;

	@Override
	public void fromJson(JSONObject json) {
		// Reads the five keys straight from the entry and does not call super.fromJson, unlike the
		// other models here.
		typeName = JsonUtil.getString(json, "TYPE_NAME");
		orderId = JsonUtil.getString(json, "ORDER_ID");
		isDefault = JsonUtil.getString(json, "IS_DEFAULT");
		isShow = JsonUtil.getString(json, "IS_SHOW");
		resourceId = JsonUtil.getString(json, "RESOURCE_ID");
	}

}
