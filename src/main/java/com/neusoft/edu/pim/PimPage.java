/*
 * Reads one page of articles: the list under message becomes unmodifiable PimArticle objects, and
 * pagemanager supplies the total count and page number.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PimPage extends BaseModel {
	/** 信息列表 */
	public List list;

	/** 页码 */
	public int pageNo;

	/** 总数 */
	public int totalCount;

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");
		}
		// No map unwrapping happens here, so each list entry reaches PimArticle.fromJson as it is.
		if (json != null && json.has("list")) {
			JSONArray jsonArray = json.optJSONArray("list");
			List list = new ArrayList(jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = jsonArray.optJSONObject(i);
				PimArticle pa = new PimArticle();
				pa.fromJson(jo);
				list.add(pa);
			}
			this.list = Collections.unmodifiableList(list);
		}
		if (json != null && json.has("pagemanager")) {
			if (json.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = json.optJSONObject("pagemanager").optInt(
						"totalCount");
			}
			if (json.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
			}
		} else {
			pageNo = 1;
		}
	}

}
