/*
 * Stand-in for the Baidu map SDK's initializer. The stand-in map has no engine, key, native
 * library or network to start, so there is nothing to initialise.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
