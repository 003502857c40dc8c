/*
 * Reads the circle response. The payload is the "message" object when present, otherwise the
 * response itself, and each "list" entry becomes a CircleListModel in items. The group with
 * orderId "999" is also kept in specialGroup.
 */
package com.neusoft.edu.api.circle;

import com.neusoft.edu.api.BaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CircleListResponse extends BaseModel
{

    public CircleListResponse()
    {
        // Starts empty so that the scan for the special group runs zero times when the payload has
        // no list.
        items = new ArrayList();
    }

    @Override
    public final void fromJson(JSONObject jobj)
    {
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
            JSONArray itemsArray = json.optJSONArray("list");
            if(itemsArray != null)
            {
                List mutable = new ArrayList();
                for(int i = 0; i < itemsArray.length(); i++)
                {
                    JSONObject item = itemsArray.optJSONObject(i);
                    CircleListModel circle = new CircleListModel();
                    circle.fromJson(item);
                    mutable.add(circle);
                }

                items = Collections.unmodifiableList(mutable);
            }
        }
        // The loop does not stop at a match, so with two "999" groups the later one wins; the
        // chosen group also stays in items.
        for(int j = 0; j < items.size(); j++)
            if(((CircleListModel)items.get(j)).orderId.equals("999"))
                specialGroup = (CircleListModel)items.get(j);

    }

    public List items;
    public CircleListModel specialGroup;
}
