/*
 * Copies one friend-list row's upper-case JSON keys into string fields after the base class has
 * read the same object; FriendItemPage and FriendQueryResult build one per list element.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class FriendItem extends BaseModel {

    public String isOften;
    public String avatarId;
    public String userId;
    public String unitName;
    public String userName;
    public String idNumber;
    public String numbers;

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        // No unwrapping happens here, so the caller must pass the element object itself.
        isOften = JsonUtil.getString(json, "IS_OFTEN");
        avatarId = JsonUtil.getString(json, "AVATAR_S_ID");
        userId = JsonUtil.getString(json, "USER_ID");
        unitName = JsonUtil.getString(json, "UNIT_NAME");
        userName = JsonUtil.getString(json, "USER_NAME");
        idNumber = JsonUtil.getString(json, "ID_NUMBER");
        numbers = JsonUtil.getString(json, "NUMBERS");
    }

}
