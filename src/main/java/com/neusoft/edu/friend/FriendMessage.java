/*
 * Maps one friend-application notice onto string fields, read straight from the element object
 * without any unwrapping.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class FriendMessage extends BaseModel {

    public String sendUid;
    public String time;
    public String message;
    public String avatarId;
    public String unitName;
    public String userName;
    public String resourceId;
    public String numbers;

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        sendUid = JsonUtil.getString(json, "SEND_UID");
        // TIME is an object whose time member holds epoch milliseconds, formatted to the second as
        // yyyy-MM-dd HH:mm:ss in the device's default time zone; 1000 becomes 1970-01-01 00:00:01
        // under UTC, and without a TIME object the field stays null.
        if (json.optJSONObject("TIME") != null) {

            Date date = new Date(json.optJSONObject("TIME").optLong("time"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = sdf.format(date);
        }
        message = JsonUtil.getString(json, "MESSAGE");
        avatarId = JsonUtil.getString(json, "AVATAR_S_ID");
        unitName = JsonUtil.getString(json, "UNIT_NAME");
        userName = JsonUtil.getString(json, "USER_NAME");
        resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        numbers = JsonUtil.getString(json, "NUMBERS");
    }
}
