/*
 * Parses a page of friend-application notices. fromJson gives the outer object to the base class,
 * moves into message when present, turns each list element into a FriendMessage and reads
 * totalCount and pageNo from pagemanager.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendMessagePage extends BaseModel {

    public List items;
    public int totalCount;
    public int pageNo;

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        if (json != null && json.has("message")) {
            json = json.optJSONObject("message");
        }

        if (json != null && json.has("list")) {
            JSONArray array = json.optJSONArray("list");

            // Read-only once stored; a missing list key leaves items null, so callers must check
            // for it before iterating.
            ArrayList items = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                FriendMessage friend = new FriendMessage();
                friend.fromJson(obj);
                items.add(friend);
            }
            this.items = Collections.unmodifiableList(items);
        }

        // Counters are set only for keys that exist, otherwise both stay 0.
        if (json != null && json.has("pagemanager")) {
            if (json.optJSONObject("pagemanager").has("totalCount")) {
                totalCount = json.optJSONObject("pagemanager").optInt(
                        "totalCount");
            }
            if (json.optJSONObject("pagemanager").has("pageNo")) {
                pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
            }
        }
    }

}
