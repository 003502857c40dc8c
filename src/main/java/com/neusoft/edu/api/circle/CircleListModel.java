/*
 * Holds one group from the circle response. A group whose ORDER_ID is "999" lists friends, read as
 * CircleMember entries, and a fixed label replaces its name. Any other group lists circles, read
 * as CircleInfo entries. Both lists start empty, so the one not used stays an empty list rather
 * than null.
 */
package com.neusoft.edu.api.circle;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleListModel extends BaseModel
{

    public CircleListModel()
    {
        circles = new ArrayList();
        friends = new ArrayList();
    }

    @Override
    public final void fromJson(JSONObject json)
    {
        super.fromJson(json);
        orderId = JsonUtil.getString(json, "ORDER_ID");
        picSrc = JsonUtil.getString(json, "PIC_SRC");
        userType = JsonUtil.getString(json, "GET_USER_TYPE");
        isEnable = JsonUtil.getString(json, "IS_ENABLE");
        ethnicName = JsonUtil.getString(json, "ETHNIC_NAME");
        resourceId = JsonUtil.getString(json, "RESOURCE_ID");
        // Example: {"ORDER_ID":"999","list":[{...}]} fills friends with one member and leaves
        // circles empty. A "999" group without "list" takes the else branch, finds no array and
        // changes nothing.
        if(json != null && json.has("list") && orderId.equals("999"))
        {
            // This fixed label overwrites the ETHNIC_NAME read just above.
            ethnicName = "\u5E38\u8054\u7CFB\u597D\u53CB";   
            JSONArray friendsArray = json.optJSONArray("list");
            if(friendsArray != null)
            {
                List mutable = new ArrayList();
                for(int i = 0; i < friendsArray.length(); i++)
                {
                    JSONObject item = friendsArray.optJSONObject(i);
                    CircleMember member = new CircleMember();
                    member.fromJson(item);
                    mutable.add(member);
                }

                // The list is replaced by a read-only view of the parsed entries, so callers
                // cannot add to it.
                friends = Collections.unmodifiableList(mutable);
            }
        } else
        {
            JSONArray circlesArray = json.optJSONArray("list");
            if(circlesArray != null)
            {
                List mutable = new ArrayList();
                for(int i = 0; i < circlesArray.length(); i++)
                {
                    JSONObject item = circlesArray.optJSONObject(i);
                    CircleInfo circle = new CircleInfo();
                    circle.fromJson(item);
                    mutable.add(circle);
                }

                circles = Collections.unmodifiableList(mutable);
            }
        }
    }

    public List circles;
    public String orderId;
    public String picSrc;
    public String userType;
    public String isEnable;
    public String ethnicName;
    public String resourceId;
    public List friends;
}
