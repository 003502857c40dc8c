/*
 * Parses one page of photos into an unmodifiable list of PhotoInfo, along with an optional comment
 * list and the paging numbers. fromJson unwraps "message" and then "map" where present. It reads
 * photos from "list", or from "photoList" if "list" is absent, and then reads "commentList" and
 * "pagemanager" from the same unwrapped object.
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.comment.CommentList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 照片列表
 * 
 */
public final class PhotoList extends BaseModel {

	public List list;

	public CommentList commentList;
	
	public int totalCount;

	public int pageNo;

	/**
	 * super.fromJson receives the outer reply before any unwrapping.
	 */
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);

		if (jsonObject != null && jsonObject.has("message")) {
			jsonObject = jsonObject.optJSONObject("message");
			if (jsonObject.has("map")) {
				jsonObject = jsonObject.optJSONObject("map");
			}
		}
		// If both keys exist, only "list" is read. If neither exists, list stays null.
		if (jsonObject != null && jsonObject.has("list")) {
			JSONArray array = jsonObject.optJSONArray("list");
			List<PhotoInfo> list = new ArrayList<PhotoInfo>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject thread = array.optJSONObject(i);
				PhotoInfo bean = new PhotoInfo();
				// Each element goes through PhotoInfo.fromJson, which sets that photo's own
				// commentList separately from the page-level one below.
				bean.fromJson(thread);
				list.add(bean);
			}
			this.list = Collections.unmodifiableList(list);
		}
		else if (jsonObject != null && jsonObject.has("photoList")) {
			JSONArray array = jsonObject.optJSONArray("photoList");
			List<PhotoInfo> list = new ArrayList<PhotoInfo>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject thread = array.optJSONObject(i);
				PhotoInfo bean = new PhotoInfo();
				bean.fromJson(thread);
				list.add(bean);
			}
			this.list = Collections.unmodifiableList(list);
		}

		// The page-level commentList is null when the unwrapped object has no "commentList" key.
		commentList = new CommentList();
		if (jsonObject != null && jsonObject.has("commentList")) {
			commentList.parseComments(jsonObject.optJSONArray("commentList"));
		} else {
			commentList = null;
		}
		
		// Absent paging keys keep totalCount and pageNo at their current values, which is 0 on a
		// new object.
		if (jsonObject != null && jsonObject.has("pagemanager")) {
			if (jsonObject.optJSONObject("pagemanager").has("totalCount")) {
				this.totalCount = jsonObject.optJSONObject("pagemanager")
						.optInt("totalCount");
			}
			if (jsonObject.optJSONObject("pagemanager").has("pageNo")) {
				this.pageNo = jsonObject.optJSONObject("pagemanager").optInt(
						"pageNo");
			}
		}
	}
}
