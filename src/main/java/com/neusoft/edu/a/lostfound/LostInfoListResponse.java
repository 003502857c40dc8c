/*
 * Parses one page of lost-and-found entries. The message.list array becomes items, one LostInfo
 * per element, and pagemanager supplies totalCount and pageNo. LostFoundService uses it as the
 * model for both of its list requests.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LostInfoListResponse extends BaseModel {
	public JSONArray rawList;
	public List items;
	public int totalCount;
	public int pageNo;

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		if (result != null && result.has("message")) {
			result = result.optJSONObject("message");
		}
		// items and rawList are set only under a list key; without it both stay null.
		if (result != null && result.has("list")) {
			rawList = result.optJSONArray("list");
			JSONArray a = result.optJSONArray("list");
			List tmp = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject t = a.optJSONObject(i);

				LostInfo r = new LostInfo();
				r.fromJson(t);
				tmp.add(r);
			}
			items = Collections.unmodifiableList(tmp);
		}
		// totalCount and pageNo keep their default of 0 when pagemanager or either key is absent;
		// unlike MessageListResponse, pageNo is not set to 1 here.
		if (result != null && result.has("pagemanager")) {
			if (result.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = result.optJSONObject("pagemanager").optInt(
						"totalCount");
			}
			if (result.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = result.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
