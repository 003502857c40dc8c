/*
 * Builds the department and type option lists from a query-conditions reply, unwrapping message
 * and then map, each step checked on its own. Each unitList entry becomes a PimUnit and each
 * typeList entry a PimType, and both are stored as unmodifiable lists.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询条件对象
 */
public final class PimOptions extends BaseModel {
	/** 部门选项 */
	public List unitList;
	/** 类型选项 */
	public List typeList;

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
		}
		if (json != null && json.has("map")) {
			json = json.optJSONObject("map");
		}

		// A missing key leaves the matching field as it was, which is null on a fresh object.
		if (json != null && json.has("unitList")) {
			JSONArray jsonArray = json.optJSONArray("unitList");
			List list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.optJSONObject(i);
				PimUnit pu = new PimUnit();
				pu.fromJson(jo);
				list.add(pu);
			}
			unitList = Collections.unmodifiableList(list);
		}
		if (json != null && json.has("typeList")) {
			JSONArray jsonArray = json.optJSONArray("typeList");
			List list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.optJSONObject(i);
				PimType pt = new PimType();
				pt.fromJson(jo);
				list.add(pt);
			}
			typeList = Collections.unmodifiableList(list);
		}

	}
}
