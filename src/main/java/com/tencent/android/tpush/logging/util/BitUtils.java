/*
 * Tests whether every bit set in mask is also set in tag.
 */
package com.tencent.android.tpush.logging.util;

public final class BitUtils {
    public static final boolean hasFlag(int tag, int mask) {
        boolean rc = false;
        rc = mask == (tag & mask);
        return rc;
    }
}
