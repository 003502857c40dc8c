/*
 * Parses OfficeItem rows from a response nested as message, then map, then list, with paging
 * numbers read from pagemanager at the same level as list.
 */
package com.neusoft.edu.api.office;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公文列表结果
 */   
public final class OfficeListResult extends BaseModel { 
	public List		items;
	public int		totalCount;
	public int      pageNo;
	
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);
	
		
		// The parameter is narrowed step by step after super.fromJson has seen the outer object;
		// each level is entered only if present, so a response without message or map is read from
		// the outer level.
		if (jsonObject != null && jsonObject.has("message")) {
			jsonObject = jsonObject.optJSONObject("message");
		}
		if (jsonObject != null && jsonObject.has("map")) {
			jsonObject = jsonObject.optJSONObject("map");
		}

		if (jsonObject != null && jsonObject.has("list")) {
			JSONArray itemsJson = jsonObject.optJSONArray("list");

			List items = new ArrayList(itemsJson.length());
			for (int i = 0; i < itemsJson.length(); i++) {
				JSONObject itemJson = itemsJson.optJSONObject(i);

				OfficeItem item = new OfficeItem();
				item.fromJson(itemJson);

				items.add(item);
			}
			// items stays unset when no list key exists; otherwise it is read-only.
			this.items = Collections.unmodifiableList(items);
		}

		if (jsonObject != null && jsonObject.has("pagemanager")) {
			if (jsonObject.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = jsonObject.optJSONObject("pagemanager").optInt("totalCount");
			}
			if (jsonObject.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = jsonObject.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
