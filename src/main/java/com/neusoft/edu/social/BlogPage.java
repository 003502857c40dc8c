/*
 * Decodes one page of blog posts: a "list" array becomes BlogDetail objects, and a "pagemanager"
 * object supplies paging numbers. Both are read from inside "message" when that key exists.
 */
package com.neusoft.edu.social;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlogPage extends BaseModel {

	public int totalCount;
	/**
	 * Holds BlogDetail entries in an unmodifiable list. It stays null when the reply has no "list"
	 * key.
	 */
	public List list; // BlogDetail
	public int pageNo;

	@Override
	public final void fromJson(final JSONObject json) {

		super.fromJson(json);
		// message
		JSONObject messageObject = json;
		// Both a raw page and a page wrapped in "message" are accepted.
		if (messageObject != null && messageObject.has("message")) {
			messageObject = messageObject.optJSONObject("message");
		}
		if (messageObject != null && messageObject.has("list")) {
			JSONArray alist = messageObject.optJSONArray("list");

			ArrayList blogList = new ArrayList(alist.length());
			for (int i = 0; i < alist.length(); i++) {
				JSONObject gj = alist.optJSONObject(i);
				BlogDetail blog_detail = new BlogDetail();
				blog_detail.fromJson(gj);
				blogList.add(blog_detail);
			}
			list = Collections.unmodifiableList(blogList);
		}
		// totalCount and pageNo change only when their keys exist inside pagemanager; otherwise
		// they keep their previous values, 0 on a fresh instance.
		if (messageObject != null && messageObject.has("pagemanager")) {
			if (messageObject.optJSONObject("pagemanager")
					.has("totalCount")) {
				totalCount = messageObject.optJSONObject("pagemanager")
						.optInt("totalCount");
			}
			if (messageObject.optJSONObject("pagemanager")
					.has("pageNo")) {
				pageNo = messageObject.optJSONObject("pagemanager").optInt("pageNo");
			}
		}
	}
}
