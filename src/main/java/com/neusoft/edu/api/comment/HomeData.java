/*
 * Combines three independent results from one JSON reply: appList, topicInfo and fresh. Each
 * section sets its own success flag from its "success" value and is parsed only when that flag is
 * true. A failed section therefore leaves its fields at their defaults while the other sections
 * still fill in. Each section may wrap its data in "message", and topic data may sit one level
 * deeper in "map".
 */
package com.neusoft.edu.api.comment;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HomeData extends BaseModel {
	public String circleId; // 话题ID
	public String subjectPic; // 话题图片地址
	public String circleName; // 话题名称
	public String logo; // 图片地址
	public String isPublic; // 是否公共话题
	public String titlePic; // 标题图片对象
	public String subjectPicHeight; // 图片高度
	public int total; // 话题动态总数
	public String endTime; // 最终时间戳标识
	public List freshItems; // 评论列表动态对象

	public List apps; // 应用列表

	public boolean appSuccess;// 应用列表是否获取成功
	public boolean topicSuccess;// 话题信息是否获取成功
	public boolean freshSuccess;// 话题动态信息是否获取成功

	@Override
	public final void fromJson(JSONObject jbj) {
		super.fromJson(jbj);
		JSONObject appList;
		JSONObject appInfo;
		JSONObject topicInfo;
		JSONObject fresh;
		JSONObject message;
		// A missing appList key leaves appSuccess false and apps null.
		if (jbj != null && jbj.has("appList")) {
			appList = jbj.optJSONObject("appList");
			appSuccess = appList.optBoolean("success");
			if (appSuccess) {
				// Falls back to the section object itself when there is no message envelope.
				message = appList;
				if (appList.has("message")) {
					message = appList.optJSONObject("message");
				}
				if(message.has("list")){
					// Only the first entry of "list" is used, and its APPLIST array supplies the
					// apps. Later entries are ignored; a first entry that is no object leaves the apps null.
					appInfo = message.optJSONArray("list").optJSONObject(0);
					if (appInfo != null && appInfo.has("APPLIST")) {
						JSONArray items = appInfo.optJSONArray("APPLIST");
						ArrayList apps = new ArrayList(items.length());
						for (int i = 0; i < items.length(); i++) {
							JSONObject jo = items.optJSONObject(i);
							AppItem fi = new AppItem();
							fi.fromJson(jo);
							apps.add(fi);
						}
						this.apps = Collections.unmodifiableList(apps);
					}					
				}
			}
		}
		if (jbj != null && jbj.has("topicInfo")) {
			topicInfo = jbj.optJSONObject("topicInfo");
			topicSuccess = topicInfo.optBoolean("success");
			if (topicSuccess) {
				message = topicInfo;
				if (topicInfo.has("message")) {
					message = topicInfo.optJSONObject("message");
				}
				// Topic fields may sit in message.map; when they don't, they are read from message
				// directly.
				if (message.has("map")) {
					message = message.optJSONObject("map");
				}
				// optString returns a default instead of null for an absent key, so these fields
				// are set whenever the topic section succeeds.
				circleId = message.optString("CIRCLE_ID");
				subjectPic = message.optString("SUBJECT_PIC");
				circleName = message.optString("CIRCLE_NAME");
				logo = message.optString("LOGO");
				isPublic = message.optString("IS_PUBLIC");
				titlePic = message.optString("TITLE_PIC");
				subjectPicHeight = message.optString("SUBJECT_PIC_HEIGHT");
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
				// endTime is read even when the list is absent; in that case freshItems stays
				// null.
				endTime = message.optString("END_TIME");
				if (message.has("list")) {
					JSONArray itemList = message.optJSONArray("list");
					ArrayList freshItems = new ArrayList(itemList.length());
					// Every element yields a FreshItem, so the count always matches the array
					// length, unlike CommentList, which skips non-objects.
					for (int i = 0; i < itemList.length(); i++) {
						JSONObject itemInfo = itemList.optJSONObject(i);
						FreshItem fi = new FreshItem();
						fi.fromJson(itemInfo);
						freshItems.add(fi);
					}
					this.freshItems = Collections.unmodifiableList(freshItems);
				}
			}
		}
	}
}
