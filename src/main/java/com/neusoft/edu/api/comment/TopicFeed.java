/*
 * Parses a topic page reply with two sections, topicInfo and fresh, each gated by its own success
 * flag. The topic section reads relation, existence, authority and friend values plus the owner's
 * user info. The fresh section reads the end timestamp and builds FreshItem objects. Either
 * section may be absent or fail without affecting the other.
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicFeed extends BaseModel {
	public String exists;// 话题是否存在
	public String authority;// 话题权限
	public String relation; // 用户序列号(关系)
	public String friend; // 是否是好友
	public int total;
	public String userId; // 用户Id
	public String userName; // 用户姓名
	public String avatar; // 头像地址
	public List freshItems; // 话题动态对象
	public String freshEndTime; // 最终时间戳标识
	public boolean topicSuccess;// 话题信息是否获取成功
	public boolean freshSuccess;// 话题动态信息是否获取成功

	@Override
	public final void fromJson(JSONObject jbj) {
		super.fromJson(jbj);
		JSONObject topicInfo;
		JSONObject fresh;
		JSONObject message;
		if (jbj != null && jbj.has("topicInfo")) {
			topicInfo = jbj.optJSONObject("topicInfo");
			topicSuccess = topicInfo.optBoolean("success");
			if (topicSuccess) {
				message = topicInfo;
				if (topicInfo.has("message")) {
					message = topicInfo.optJSONObject("message");
				}
				// As in HomeData, topic data may be wrapped in message and then in map, and each
				// level is optional.
				if (message.has("map")) {
					message = message.optJSONObject("map");
				}
				relation = message.optString("ralation");
				exists = message.optString("isexistence");
				authority = message.optString("isauthority");
				friend = message.optString("isfriend");
				// A userinfo object must be present whenever the topic section succeeds; it is
				// looked up again for each of the three fields.
				userId = message.optJSONObject("userinfo").optString(
						"USER_ID");
				userName = message.optJSONObject("userinfo").optString(
						"USER_NAME");
				avatar = message.optJSONObject("userinfo").optString(
						"savatar");
			}
		}
		if (jbj != null && jbj.has("fresh")) {
			fresh = jbj.optJSONObject("fresh");
			freshSuccess = fresh.optBoolean("success");
			if (freshSuccess) {
				message = fresh;
				if (fresh.has("message")) {
					message = fresh.optJSONObject("message");
				}
				// Set even when the list is absent, in which case freshItems stays null.
				freshEndTime = message.optString("END_TIME");
				if (message.has("list")) {
					JSONArray items = message.optJSONArray("list");
					ArrayList freshItems = new ArrayList(items.length());
					for (int i = 0; i < items.length(); i++) {
						JSONObject jo = items.optJSONObject(i);
						FreshItem fi = new FreshItem();
						fi.fromJson(jo);
						freshItems.add(fi);
					}
					this.freshItems = Collections.unmodifiableList(freshItems);
				}
			}
		}
	}
}
