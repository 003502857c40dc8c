/*
 * Parses a page of applications: it unwraps an optional message object, builds one AppItem per
 * list entry and copies paging numbers from pagemanager.
 */
package com.neusoft.edu.a.app;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: AppList
 * @Description: 这个类主要实现了app列表
 */
public final class AppList extends BaseModel {
	/**
	 * 应用列表
	 */
	public List appList;
	
	/**
	 * 应用总数
	 */
	public int totalCount;
	
	/**
	 * 当前页码
	 */
	public int pageNo;
	
	public JSONArray rawList;

   @Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		JSONObject message = json;
		// The payload may be wrapped in message or sit at the top level; a message value that is
		// not an object leaves message null and nothing is parsed.
		if (json != null && json.has("message")) {
			message = json.optJSONObject("message");
		}
		if (message != null && message.has("list")) {
			JSONArray list = message.optJSONArray("list");
			rawList = list;
			ArrayList projectList = new ArrayList(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject child = list.optJSONObject(i);
				AppItem item = new AppItem();
				item.fromJson(child);
				projectList.add(item);
			}
			// Read-only view; appList stays null when there is no list key, and totalCount and
			// pageNo stay 0 without pagemanager.
			appList = Collections.unmodifiableList(projectList);
		}
		
		if (message != null && message.has("pagemanager")) {
			if (message.optJSONObject("pagemanager").has("totalCount")){
				totalCount = message.optJSONObject("pagemanager").optInt("totalCount");
			}
			if (message.optJSONObject("pagemanager").has("pageNo")){
				pageNo = message.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
