/*
 * Parses a message response. It unwraps message and then map, turns affixList into PimAffix
 * objects and msglist or list into MessageDetail objects, and reads paging from pagemanager.
 * MessageService returns it both for the inbox page and for a single message.
 */
package com.neusoft.edu.a.message;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.pim.PimAffix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageListResponse extends BaseModel {
	public List messages;
	public ArrayList affixes = new ArrayList();
	public int totalCount;
	public int pageNo;

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		if (result != null && result.has("message")) {
			result = result.optJSONObject("message");
		}
		if (result != null && result.has("map")) {
			result = result.optJSONObject("map");
		}
		// Without an affixList key, affixes is set to null rather than left empty, so callers must
		// tell null apart from an empty list.
		if (result != null && result.has("affixList")) {// 附件
			JSONArray aL = result.optJSONArray("affixList");
			for (int i = 0; i < aL.length(); i++) {
				JSONObject aJ = aL.optJSONObject(i);
				PimAffix pimAffix = new PimAffix();
				pimAffix.fromJson(aJ);
				affixes.add(pimAffix);
			}
		} else {
			affixes = null;
		}
		if (result != null && result.has("msglist")) {
			JSONArray a = result.optJSONArray("msglist");
			List tmp = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject t = a.optJSONObject(i);

				MessageDetail r = new MessageDetail();
				r.fromJson(t);
				tmp.add(r);
			}
			messages = Collections.unmodifiableList(tmp);
		}
		// When both msglist and list are present, list is parsed last and its entries replace
		// messages.
		if (result != null && result.has("list")) {
			JSONArray a = result.optJSONArray("list");
			List tmp = new ArrayList(a.length());
			for (int i = 0; i < a.length(); i++) {
				JSONObject t = a.optJSONObject(i);

				MessageDetail r = new MessageDetail();
				r.fromJson(t);
				tmp.add(r);
			}
			messages = Collections.unmodifiableList(tmp);
		}
		// Without pagemanager, pageNo becomes 1. With pagemanager but no pageNo key, it stays 0,
		// and totalCount behaves the same way.
		if (result != null && result.has("pagemanager")) {
			if (result.optJSONObject("pagemanager").has("totalCount")) {
				totalCount = result.optJSONObject("pagemanager").optInt(
						"totalCount");
			}
			if (result.optJSONObject("pagemanager").has("pageNo")) {
				pageNo = result.optJSONObject("pagemanager").optInt("pageNo");
			}
		} else {
			pageNo = 1;
		}
	}

}
