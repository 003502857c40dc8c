/*
 * Reads typed values from a JSONObject with defaults, so callers get "" or 0 instead of null or an
 * exception.
 */
package com.neusoft.edu.api.util;

import org.json.JSONObject;

public final class JsonUtil {

    /**
     * json中获取String型数据
     */
    public static String getString( JSONObject jo, String key ) {
        String ret = "";
        // isNull is true both for a missing key and for JSON null, so either case keeps the
        // default.
        if ( jo != null && jo.isNull( key ) == false ) {
            ret = jo.optString( key );
        }
        return ret;
    }

    /**
     * json中获取int型数据
     */
    public static int getInt( JSONObject jo, String key ) {
        int ret = 0;
        if ( jo != null && jo.isNull( key ) == false ) {
            ret = jo.optInt( key );
        }
        return ret;
    }

}
