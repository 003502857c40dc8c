/*
 * Reads one page of activities. The payload is the "message" object when the response has that
 * key, otherwise the response itself. Each "list" entry becomes an ActivityInfo, and "pagemanager"
 * supplies totalCount and pageNo.
 */
package com.neusoft.edu.api.activity;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityList extends BaseModel
{

    public ActivityList()
    {
    }

    @Override
    public final void fromJson(JSONObject jobj)
    {
        // id and metadata are read from the outer object, before any unwrapping.
        super.fromJson(jobj);
        JSONObject json = null;
        if(jobj != null && jobj.has("message"))
        {
            json = jobj.optJSONObject("message");
        } else
        {
            json = jobj;
        }
        if(json != null && json.has("list"))
        {
            JSONArray itemArray = json.optJSONArray("list");
            List mutable = new ArrayList(itemArray.length());
            for(int i = 0; i < itemArray.length(); i++)
            {
                JSONObject item = itemArray.optJSONObject(i);
                ActivityInfo activity = new ActivityInfo();
                activity.fromJson(item);
                mutable.add(activity);
            }

            // activities stays null when the payload has no list, so an empty page and a missing
            // list are told apart.
            activities = Collections.unmodifiableList(mutable);
        }
        if(json != null && json.has("pagemanager"))
        {
            // Each count is set only when its key exists; otherwise it stays 0 on a new instance.
            if(json.optJSONObject("pagemanager").has("totalCount"))
                totalCount = json.optJSONObject("pagemanager").optInt("totalCount");
            if(json.optJSONObject("pagemanager").has("pageNo"))
                pageNo = json.optJSONObject("pagemanager").optInt("pageNo");
        }
    }

    public int totalCount;
    public int pageNo;
    public List activities;
}
