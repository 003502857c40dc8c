/*
 * Holds one group found by a key search, copying GROUP_ID, GROUP_NAME, GROUP_TYPE and NUMBERS from
 * the element object after the base class reads it; FriendQueryResult builds one per result2
 * entry.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class GroupInfo extends BaseModel {

    public String groupId;
    public String groupName;
    public String groupType;
    public String numbers;

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        groupId = JsonUtil.getString(json, "GROUP_ID");
        groupName = JsonUtil.getString(json, "GROUP_NAME");
        groupType = JsonUtil.getString(json, "GROUP_TYPE");
        numbers = JsonUtil.getString(json, "NUMBERS");
    }
}
