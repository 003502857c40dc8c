/*
 * Stand-in for the push SDK's stream helper that FileUtils calls.
 */
package com.tencent.android.tpush.logging.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    private IoUtils() {
    }

    /** Closes c, if not null, and ignores any error in closing. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
