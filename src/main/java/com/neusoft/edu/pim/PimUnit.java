/*
 * Holds one department option that PimOptions builds from a unitList entry, reading its ids, name,
 * order and type after the base class reads the entry.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class PimUnit extends BaseModel {
	public String belongUnitId;
	/** 部门名称 */
	public String unitName;
	public String unitOrderId;
	/** 部门id */
	public String unitId;
	public String unitType;

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		belongUnitId = JsonUtil.getString(json, "BELONG_UNIT_ID");
		unitName = JsonUtil.getString(json, "UNIT_NAME");
		unitOrderId = JsonUtil.getString(json, "UNIT_ORDER_ID");
		unitId = JsonUtil.getString(json, "UNIT_ID");
		unitType = JsonUtil.getString(json, "UNIT_TYPE");
	}

}
