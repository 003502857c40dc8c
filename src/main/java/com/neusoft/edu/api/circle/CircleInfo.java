/*
 * Holds one circle read from a JSON object: besides the base id and metadata, it copies the
 * circle's id, type and name, and the GET_USER_TYPE value into userType.
 */
package com.neusoft.edu.api.circle;

import com.neusoft.edu.api.BaseModel;
import com.neusoft.edu.api.util.JsonUtil;

import org.json.JSONObject;

public final class CircleInfo extends BaseModel
{

    public CircleInfo()
    {
    }

    @Override
    public final void fromJson(JSONObject json)
    {
        super.fromJson(json);
        circleId = JsonUtil.getString(json, "CIRCLE_ID");
        circleType = JsonUtil.getString(json, "CIRCLE_TYPE");
        circleName = JsonUtil.getString(json, "CIRCLE_NAME");
        userType = JsonUtil.getString(json, "GET_USER_TYPE");
    }

    public String circleId;
    public String circleType;
    public String circleName;
    public String userType;
}
