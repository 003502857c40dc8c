/*
 * Maps one article record onto string fields and a list of attachments. The record is either a
 * detail reply wrapped in message and then map, or a bare list entry. fromJson lets the base class
 * read the object, unwraps it, then copies the fields. CREATE_TIME becomes formatted text, CONTENT
 * may be swapped for a result value found inside parentheses, and each attachment is built by
 * PimAffix.fromJson.
 */
package com.neusoft.edu.pim;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PimArticle extends BaseModel {
	/** 信息id */
	public String resourceId;
	/** 人员ID */
	public String userId;
	/** 所属部门 */
	public String unitName;
	/** 部门标志 */
	public String unitLogo;
	/** 版块名称 */
	public String plateName;
	/** 阅读次数 */
	public String viewCount;
	/** 评论次数 */
	public String commentCount;
	/** 创建时间 */
	public String createTime;
	/** 是否已读 */
	public String isRead;
	/** 信息标题 */
	public String title;
	/** 信息内容 */
	public String pimContent;
	/** 内容详情 */
	public String content;
	/** 状态 */
	public String status;
	/** 序号 */
	public String index;
	/** 附件列表 */
	public ArrayList affixes = new ArrayList();

	@Override
	public void fromJson(JSONObject json) {
		super.fromJson(json);
		if (json != null && json.has("message")) {
			json = json.optJSONObject("message");

			if (json != null && json.has("map")) {
				json = json.optJSONObject("map");
			}
		}
		// A message that is not an object leaves json null, and an empty object lets the has and
		// optJSONObject calls below run on it.
		if (json == null) {
			json = new JSONObject();
		}
		resourceId = JsonUtil.getString(json, "RESOURCE_ID");
		// A PK object overrides the top-level RESOURCE_ID; optString gives an empty string when PK
		// lacks that key.
		if (json.optJSONObject("PK") != null) {
			resourceId = json.optJSONObject("PK").optString("RESOURCE_ID");
		}
		viewCount = JsonUtil.getString(json, "VIEW_COUNT");
		plateName = JsonUtil.getString(json, "PLATE_NAME");
		// The time field holds epoch milliseconds and is formatted in the device's default time
		// zone; a missing time reads as 0.
		if (json.optJSONObject("CREATE_TIME") != null) {
			Date d = new Date(Long.valueOf(
					json.optJSONObject("CREATE_TIME").optLong("time"))
					.longValue());
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			createTime = dfs.format(d);
		}
		userId = JsonUtil.getString(json, "USER_ID");
		commentCount = JsonUtil.getString(json, "COMMENT_COUNT");
		isRead = JsonUtil.getString(json, "IS_READ");
		title = JsonUtil.getString(json, "PIM_TITLE");
		unitName = JsonUtil.getString(json, "BELONG_UNIT_NAME");
		status = JsonUtil.getString(json, "STATUS");
		index = JsonUtil.getString(json, "index");
		pimContent = JsonUtil.getString(json, "PIM_CONTENT");
		
		content = JsonUtil.getString(json, "CONTENT");
		// 内容可能被包在括号中，取出括号内的 JSON 并读取 result
		int start = this.content.indexOf("(");
		int end = this.content.lastIndexOf(")");
		if (end > start) {
			String inner = this.content.substring(start + 1, end);
			inner = inner.replace("\\", "");

			try {
				JSONObject jb = new JSONObject(inner);
				if(JsonUtil.getString(jb, "result") != null){
					  this.content = JsonUtil.getString(jb, "result");
				}
			

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		unitLogo = JsonUtil.getString(json, "UNIT_LOGO");
		affixes = new ArrayList();

		if (json.has("affixList")) {
			JSONArray jsonArray = json.optJSONArray("affixList");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				PimAffix pimAffix = new PimAffix();
				pimAffix.fromJson(object);
				affixes.add(pimAffix);
			}
		} else {
			// Callers must handle a null list when the record has no affixList key.
			affixes = null;
		}

	}
}
