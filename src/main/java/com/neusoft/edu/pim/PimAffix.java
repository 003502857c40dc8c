/*
 * Fills an attachment's name, alternate name and type from one JSON entry, after the base class
 * reads the entry.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

/**
 * 信息附件
 */
public final class PimAffix extends BaseModel {
	/** 附件名称 */
	public String name;
	/** 备用名称 */
	public String otherName;
	/** 附件类型 */
	public String type;

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		// Prefers NAME; when the entry is null or has no NAME key, the name comes from AFFIX_NAME
		// instead.
		if (json != null && json.has("NAME")) {
			name = JsonUtil.getString(json, "NAME");
		} else {
			name = JsonUtil.getString(json, "AFFIX_NAME");
		}
		otherName = JsonUtil.getString(json, "OTHER_NAME");
		type = JsonUtil.getString(json, "TYPE");
	}

}
