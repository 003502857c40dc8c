/*
 * Stand-in for the push SDK's struct writer (obfuscated name kept). Each field is written as a
 * head byte, the field's tag in the high four bits and its type in the low four, then its value.
 * Tags of 15 and more put 15 in the head and the tag in the next byte.
 */
package com.a.a.a;

import java.io.ByteArrayOutputStream;

public class g {

    static final int TYPE_BYTE = 0;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes value as the field tagged tag. */
    public void a(byte value, int tag) {
        writeHead(TYPE_BYTE, tag);
        out.write(value);
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
