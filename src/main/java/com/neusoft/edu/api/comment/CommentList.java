/*
 * Turns a JSON array into an unmodifiable list of Comment objects.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentList extends BaseModel {
	public List comments;

	public final void parseComments(JSONArray jb) {
		ArrayList comments = new ArrayList(jb.length());
		for (int i = 0; i < jb.length(); i++) {
			JSONObject jo = jb.optJSONObject(i);
			// Entries that are not JSON objects are skipped, so the list can be shorter than the
			// array.
			if (jo != null) {
				Comment co = new Comment();
				co.fromJson(jo);
				comments.add(co);
			}
		}
		// Each call replaces the previous list rather than adding to it.
		this.comments = Collections.unmodifiableList(comments);
	}
}
