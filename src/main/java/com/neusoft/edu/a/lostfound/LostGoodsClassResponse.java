/*
 * Models one goods class: its name and id, plus the goods types listed under it, each parsed into
 * a LostGoodsType. LostGoodsClassList uses it for each element, and because it also unwraps a
 * message object, it can read a whole response as well.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LostGoodsClassResponse extends BaseModel {
	public List goodsTypes;	/* list */
	public JSONArray rawList;	/* list */
	public String className;	/* LOST_GOODS_CLASS_NAME */
	public String classId;		/* LOST_GOODS_CLASS_ID */

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		if (result != null && result.has("message")) {
			result = result.optJSONObject("message");
		}
		// goodsTypes and rawList are set only when a list key exists; otherwise both stay null.
		if (result != null && result.has("list")) {
			rawList = result.optJSONArray("list");
			JSONArray a = result.optJSONArray("list");
			List tmp = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject t = a.optJSONObject(i);

				LostGoodsType r = new LostGoodsType();
				r.fromJson(t);
				tmp.add(r);
			}
			goodsTypes = Collections.unmodifiableList(tmp);
		}
		// The name and id are read from the same object as the list, which is the unwrapped
		// message when there was one.
		if (result != null && result.has("LOST_GOODS_CLASS_NAME")) {
			className = JsonUtil.getString(result, "LOST_GOODS_CLASS_NAME");
		}
		if (result != null && result.has("LOST_GOODS_CLASS_ID")) {
			classId = JsonUtil.getString(result, "LOST_GOODS_CLASS_ID");
		}
	}
}
