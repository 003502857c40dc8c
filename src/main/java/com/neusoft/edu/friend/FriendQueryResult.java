/*
 * Parses a key search that can return users and groups in one reply. fromJson lets the base class
 * see the outer object, unwraps message and then message.map, fills friends from result1 as
 * FriendItem rows and groups from result2 as GroupInfo rows, then reads the paging counters.
 */
package com.neusoft.edu.friend;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendQueryResult extends BaseModel {

    /**
     * 通过key查找好友/群列表响应内容: 搜索出来的用户或者群
     */
    public List friends;
    public List groups;
    /**
     * These defaults make a reply without pagemanager counters read as page 1 with 0 total, while
     * the other page classes default both to 0.
     */
    public int totalCount = 0;
    public int pageNo = 1;

    @Override
    public final void fromJson(JSONObject json) {
        super.fromJson(json);

        // 数据可能包在 message 或 message.map 中
        if (json != null && json.has("message")) {
            json = json.optJSONObject("message");
            // Each unwrap step is null-checked, so a message that is not an object leaves json
            // null and every later block is skipped.
            if (json != null && json.has("map")) {
                json = json.optJSONObject("map");
            }
        }

        if (json != null && json.has("result1")) {
            JSONArray array = json.optJSONArray("result1");

            // Either list stays null when its key is absent, so callers must check both; a present
            // list is wrapped read-only.
            ArrayList items = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                FriendItem friend = new FriendItem();
                friend.fromJson(obj);
                items.add(friend);
            }
            this.friends = Collections.unmodifiableList(items);
        }

        if (json != null && json.has("result2")) {
            JSONArray array = json.optJSONArray("result2");

            ArrayList groups = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                GroupInfo group = new GroupInfo();
                group.fromJson(obj);
                groups.add(group);
            }
            this.groups = Collections.unmodifiableList(groups);
        }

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
