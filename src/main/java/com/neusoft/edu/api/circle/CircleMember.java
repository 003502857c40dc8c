/*
 * One friend in a group: reads the user id, name and avatar id, replacing an avatar of "no-photo"
 * with an empty string, and reads friendOftenCount as an int.
 */
package com.neusoft.edu.api.circle;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class CircleMember extends BaseModel
{

    public CircleMember()
    {
    }

    @Override
    public final void fromJson(JSONObject json)
    {
        super.fromJson(json);
        userId = JsonUtil.getString(json, "USER_ID");
        userName = JsonUtil.getString(json, "USER_NAME");
        avatarId = JsonUtil.getString(json, "AVATAR_S_ID");
        if(avatarId != null && avatarId.equals("no-photo"))
            avatarId = "";
        oftenFriendCount = JsonUtil.getInt(json, "friendOftenCount");
    }

    public String userId;
    public String userName;
    public String avatarId;
    public int oftenFriendCount;
}
