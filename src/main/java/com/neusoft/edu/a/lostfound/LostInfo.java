/*
 * Models one lost-and-found entry from a list element. It copies the text fields through
 * JsonUtil.getString and turns the date object into formatted text. LostInfoListResponse creates
 * one LostInfo per element.
 */
package com.neusoft.edu.a.lostfound;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class LostInfo extends BaseModel {
	public String replyTime; // LOST_REPLY_TIME
	public String infoType; // LOST_INFO_TYPE
	public String goodsName; // LOST_GOODS_NAME
	public String infoUserId; // LOST_INFO_USER_ID
	public String goodsRemark; // LOST_GOODS_REMARK
	public String lostStatus; // LOST_STATUS
	public String infoUserName; // LOSTINFOUSERNAME
	public String infoUserAvatar; // LOST_INFO_USER_AVATAR
	public String infoId; // LOST_INFO_ID
	public String lostDate; // LOST_INFO_DATE

	@Override
	public void fromJson(JSONObject result) {
		super.fromJson(result);
		replyTime = JsonUtil.getString(result, "LOST_REPLY_TIME");
		infoType = JsonUtil.getString(result, "LOST_INFO_TYPE");
		goodsName = JsonUtil.getString(result, "LOST_GOODS_NAME");
		infoUserId = JsonUtil.getString(result, "LOST_INFO_USER_ID");
		goodsRemark = JsonUtil.getString(result, "LOST_GOODS_REMARK");
		lostStatus = JsonUtil.getString(result, "LOST_STATUS");
		infoUserName = JsonUtil.getString(result, "LOSTINFOUSERNAME");
		infoUserAvatar = JsonUtil.getString(result, "LOST_INFO_USER_AVATAR");
		infoId = JsonUtil.getString(result, "LOST_INFO_ID");
		// LOST_INFO_DATE is read as an object holding a millisecond time field. If time is
		// missing, optLong gives 0 and the result is the epoch instant. Without the key, lostDate
		// stays null.
		if (result.has("LOST_INFO_DATE")) {
			JSONObject r2 = result.optJSONObject("LOST_INFO_DATE");
			Date lostDate2 = new Date(Long.valueOf(r2.optLong("time")));
			// The pattern uses a 24-hour clock, seconds included, and formats in the device's
			// default time zone, so the same instant can read differently on two devices.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			lostDate = sdf.format(lostDate2);
		}
	}
}
