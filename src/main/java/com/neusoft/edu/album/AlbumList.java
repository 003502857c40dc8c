/*
 * Parses one page of albums into an unmodifiable list of AlbumInfo, together with the paging
 * numbers. fromJson unwraps a single "message" level and then reads "list" and "pagemanager".
 */
package com.neusoft.edu.album;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相册信息列表
 * 
 */
public final class AlbumList extends BaseModel {

	public int pageNo;

	public int totalCount;

	public List list;

	/**
	 * super.fromJson gets the outer object, before "message" is unwrapped.
	 */
	@Override
	public void fromJson(JSONObject jsonObject) {
		super.fromJson(jsonObject);

		if (jsonObject != null && jsonObject.has("message")) {
			jsonObject = jsonObject.optJSONObject("message");
		}
		// Without a "list" key, list stays null rather than empty.
		if (jsonObject != null && jsonObject.has("list")) {
			JSONArray array = jsonObject.optJSONArray("list");
			List<AlbumInfo> list = new ArrayList<AlbumInfo>(array.length());
			// Each element goes to AlbumInfo.fromJson, which also accepts an element that carries
			// its own "message"/"map" wrapper.
			for (int i = 0; i < array.length(); i++) {
				JSONObject thread = array.optJSONObject(i);
				AlbumInfo bean = new AlbumInfo();
				bean.fromJson(thread);
				list.add(bean);
			}
			this.list = Collections.unmodifiableList(list);
		}

		// Missing counts keep their earlier values, which is 0 on a new object.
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
