/*
 * Stand-in for the push SDK's logger: it writes to the Android log.
 */
package com.tencent.android.tpush.logging;

import android.util.Log;

public class TLog {

    private TLog() {
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }
}
