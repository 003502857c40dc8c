/*
 * Turns the goods-type response into classes, with one LostGoodsClassResponse per element of
 * message.list, and keeps the raw JSON array alongside.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LostGoodsClassList extends BaseModel {
	public JSONArray rawList;
	public List classes;

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		// Unwraps message when present; if message is not an object, optJSONObject returns null
		// and nothing further is set.
		if (result != null && result.has("message")) {
			result = result.optJSONObject("message");
		}
		if (result != null && result.has("list")) {
			rawList = result.optJSONArray("list");
			JSONArray a = result.optJSONArray("list");
			List tmp = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject t = a.optJSONObject(i);

				LostGoodsClassResponse r = new LostGoodsClassResponse();
				r.fromJson(t);
				tmp.add(r);
			}
			// classes stays null when no list key is found, so callers must check it before
			// iterating.
			classes = Collections.unmodifiableList(tmp);
		}
	}
}
