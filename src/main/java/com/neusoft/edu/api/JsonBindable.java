package com.neusoft.edu.api;

import org.json.JSONObject;

/**
 * Something which can be populated via JSON.
 */
public interface JsonBindable {
	
	/**
	 * Populate this object's fields based on JSON received in the response body.
	 */
	void fromJson(JSONObject object);
}
