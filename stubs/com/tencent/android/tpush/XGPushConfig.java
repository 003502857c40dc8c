/*
 * Stand-in for the push SDK's settings. It records the debug flag the app sets; tests read it.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;

    private XGPushConfig() {
    }

    public static synchronized void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }

    public static synchronized boolean isDebugEnabled() {
        return debug;
    }
}
