/*
 * Stand-in for the push SDK's field comparison helper (obfuscated name kept).
 */
package com.a.a.a;

public class i {

    private i() {
    }

    public static boolean a(byte lhs, byte rhs) {
        return lhs == rhs;
    }
}
