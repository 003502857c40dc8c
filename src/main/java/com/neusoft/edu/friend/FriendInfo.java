/*
 * Turns one friend's detail reply into string fields. fromJson first narrows the JSON to message,
 * or to message.map when that key exists. The base class and every key lookup then read that inner
 * object, so the same class accepts a wrapped or a bare record.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class FriendInfo extends BaseModel {

    public String userId;// 用户id
    public String mobile;// 手机号
    public String userName;// 姓名
    public String birthday;// 生日
    public String avatarId;// 头像
    public String unitName;// 单位
    public String email;// 邮箱

    @Override
    public final void fromJson(JSONObject json) {
        // 数据可能包在 message 或 message.map 中
        if (json.has("message")) {
            JSONObject objMessage = json.optJSONObject("message");
            if (objMessage.has("map")) {
                json = objMessage.optJSONObject("map");
            } else {
                json = objMessage;
            }
        }

        // Unlike the page classes, the base class gets the already unwrapped object, not the outer
        // reply.
        super.fromJson(json);

        userId = JsonUtil.getString(json, "USER_ID");
        mobile = JsonUtil.getString(json, "MOBILE");
        userName = JsonUtil.getString(json, "USER_NAME");
        // BIRTHDAY is an object whose time member holds epoch milliseconds, formatted as
        // yyyy-MM-dd in the device's default time zone, so 0 becomes 1970-01-01 under UTC; without
        // a BIRTHDAY object, birthday keeps its previous value.
        if (json.optJSONObject("BIRTHDAY") != null) {

            Date date = new Date(json.optJSONObject("BIRTHDAY").optLong("time"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            birthday = sdf.format(date);
        }
        avatarId = JsonUtil.getString(json, "AVATAR_S_ID");
        unitName = JsonUtil.getString(json, "UNIT_NAME");
        email = JsonUtil.getString(json, "EMAIL");
    }

}
