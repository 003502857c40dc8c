/*
 * Common base for the models: it keeps the id and metadata that each fromJson override here reads
 * first through super.fromJson.
 */
package com.neusoft.edu.api;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel implements JsonBindable {

    protected JSONObject metadata;
    protected String id;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("id", id);
        } catch (JSONException e) {
            Log.e("Appconomy", "JSON encoding failed.", e);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject object) {
        // optString gives "" when "id" is absent, while a missing or non-object "metadata" leaves
        // null.
        this.id = object.optString("id");
        this.metadata = object.optJSONObject("metadata");
    }
}
