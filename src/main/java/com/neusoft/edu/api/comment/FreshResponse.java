/*
 * Parses a feed page. It unwraps an optional "message" envelope, reads END_TIME, and turns each
 * "list" element into a FreshItem kept in an unmodifiable list.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FreshResponse extends BaseModel {
	public int total;// 话题动态总数
	public String endTime; // 最终时间戳标识
	public List items;// 评论列表动态对象

	@Override
	public final void fromJson(JSONObject jbj) {
		super.fromJson(jbj);
		// When a message key exists, fields are read from that inner object; otherwise they come
		// from the top level.
		if (jbj != null && jbj.has("message")) {
			jbj = jbj.optJSONObject("message");
		}
		if (jbj != null && jbj.has("END_TIME")) {
			endTime = jbj.optString("END_TIME");
		}
		// Without a list key, items stays null rather than empty.
		if (jbj != null && jbj.has("list")) {
			JSONArray items = jbj.optJSONArray("list");
			ArrayList freshItems = new ArrayList(items.length());
			for (int i = 0; i < items.length(); i++) {
				JSONObject jo = items.optJSONObject(i);
				FreshItem fi = new FreshItem();
				fi.fromJson(jo);
				freshItems.add(fi);
			}
			this.items = Collections.unmodifiableList(freshItems);
		}
	}
}
