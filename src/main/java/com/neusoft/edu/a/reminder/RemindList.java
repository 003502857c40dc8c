/*
 * Parses a page of reminders the same way AppList parses applications: optional message wrapper,
 * one RemindItem per list entry, paging from pagemanager.
 */
package com.neusoft.edu.a.reminder;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: RemindList
 * @Description: 这个类主要实现了消息列表
 */
public final class RemindList extends BaseModel {
	/**
	 * 消息总数
	 */
	public int totalCount;
	
	/**
	 * 当前页码
	 */
	public int pageNo;
	
	public List items;
	

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		JSONObject message = json;
		if (json != null && json.has("message")) {
			message = json.optJSONObject("message");
		}
		if (message != null && message.has("list")) {
			JSONArray list = message.optJSONArray("list");
		
			ArrayList projectList = new ArrayList(list.length());
			for (int i = 0; i < list.length(); i++) {
				JSONObject child = list.optJSONObject(i);
				RemindItem item = new RemindItem();
				item.fromJson(child);
				projectList.add(item);
			}
			// Read-only; items stays null when there is no list.
			items = Collections.unmodifiableList(projectList);
		}
		
		if (message != null && message.has("pagemanager")) {
			if (message.optJSONObject("pagemanager").has("totalCount")){
				totalCount = message.optJSONObject("pagemanager").optInt("totalCount");
			}
			if (message.optJSONObject("pagemanager").has("pageNo")){
				pageNo = message.optJSONObject("pagemanager").optInt("pageNo");
			}
		}else{
			// Without pagemanager, or with no message at all, the page defaults to 1, while a
			// pagemanager lacking pageNo leaves 0; totalCount stays 0 in both cases.
			pageNo = 1;
		}
	}
}
