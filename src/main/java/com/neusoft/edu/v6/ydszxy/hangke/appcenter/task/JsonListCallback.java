/*
 * Lets a task hand back a JSONArray; PushInfoTask passes null on any failure.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.task;

import org.json.JSONArray;

/**
 * JSON结果回调，用于从Task返回Json给Activity
 *
 */
public interface JsonListCallback {

	public abstract void onResult(JSONArray response);
}
