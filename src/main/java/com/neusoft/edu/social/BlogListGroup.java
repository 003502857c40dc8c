/*
 * Splits a blog-list reply into two pages, friends' posts and the user's own posts, each decoded
 * by BlogPage.
 */
package com.neusoft.edu.social;

import com.neusoft.edu.api.BaseModel;

import org.json.JSONObject;

public final class BlogListGroup extends BaseModel {
	public BlogPage friendsBlogList;
	public BlogPage myBlogList;

	@Override
	public final void fromJson(final JSONObject json) {
		super.fromJson(json);

		// The keys are matched exactly, capital F included. A page whose key is missing stays
		// null.
		if (json != null && json.has("FriendsBlogList")) {
			JSONObject all = json.optJSONObject("FriendsBlogList");
			friendsBlogList = new BlogPage();
			friendsBlogList.fromJson(all);

		}
		if (json != null && json.has("myBlogList")) {
			JSONObject my = json.optJSONObject("myBlogList");
			myBlogList = new BlogPage();
			myBlogList.fromJson(my);
		}
	}
}
