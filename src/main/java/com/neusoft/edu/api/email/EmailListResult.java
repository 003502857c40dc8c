/*
 * Parses a paged mail list: it looks inside message when present, builds an EmailItem for each
 * list element and reads paging numbers from pagemanager.
 */
package com.neusoft.edu.api.email;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 邮件列表结果
 */
public final class EmailListResult extends BaseModel {

	public List	list;
	public int	totalCount;
	public int	pageNo;

	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);

		JSONObject content = jsonObject;
		if (jsonObject != null && jsonObject.has("message")) {
			content = jsonObject.optJSONObject("message");
		}
		// list stays unset when the key is absent; when present, it is wrapped read-only, so
		// callers cannot add or remove items.
		if (content != null && content.has("list")) {

			JSONArray listJson = content.optJSONArray("list");

			List list = new ArrayList(listJson.length());
			for (int i = 0; i < listJson.length(); i++) {
				JSONObject itemJson = listJson.optJSONObject(i);

				EmailItem item = new EmailItem();
				item.fromJson(itemJson);

				list.add(item);
			}
			this.list = Collections.unmodifiableList(list);
		}

		// totalCount and pageNo keep their prior values (0 on a new object) when pagemanager or
		// either of its keys is missing.
		if (content != null && content.has("pagemanager")) {
			if (content.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = content.optJSONObject("pagemanager").optInt("totalCount");
			}
			if (content.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = content.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
