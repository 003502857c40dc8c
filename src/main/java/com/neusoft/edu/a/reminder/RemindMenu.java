/*
 * Reads per-category reminder counts: each list entry's RC_ID selects which counter receives its
 * RC_COUNT.
 */
package com.neusoft.edu.a.reminder;

import com.neusoft.edu.api.BaseModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: RemindMenu
 * @Description: 这个类主要实现了消息菜单
 */
public final class RemindMenu extends BaseModel {

	public int rcCount1;
	
	public int rcCount2;
	
	public int rcCount6;
	
	public int rcCount3;
	
	public int rcCount4;
	

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		JSONObject message = json;
		if (json != null && json.has("message")) {
			message = json.optJSONObject("message");
		}
		if (message != null && message.has("list")) {
			JSONArray list = message.optJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject child = list.optJSONObject(i);
				// Only RC_IDs 1, 2, 3, 4 and 6 are kept; others, such as 5, are ignored. A
				// repeated RC_ID overwrites the earlier count, a missing RC_COUNT gives 0, and
				// counters for absent IDs stay 0. optString turns a numeric 1 into "1", so it
				// matches too.
				if(child.has("RC_ID") && child.optString("RC_ID").equals("1")){
					rcCount1 = child.optInt("RC_COUNT");
				}else if(child.has("RC_ID") && child.optString("RC_ID").equals("2")){
					rcCount2 = child.optInt("RC_COUNT");
				}else if(child.has("RC_ID") && child.optString("RC_ID").equals("6")){
					rcCount6 = child.optInt("RC_COUNT");
				}else if(child.has("RC_ID") && child.optString("RC_ID").equals("3")){
					rcCount3 = child.optInt("RC_COUNT");
				}else if(child.has("RC_ID") && child.optString("RC_ID").equals("4")){
					rcCount4 = child.optInt("RC_COUNT");
				}
			}
		}
	}

}
