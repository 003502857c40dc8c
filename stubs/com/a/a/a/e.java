/*
 * Stand-in for the push SDK's struct reader (obfuscated name kept): it reads back what g wrote.
 * Fields come in rising order of their tags; a read looks ahead from the current place for its
 * tag and leaves the place untouched when the field is absent.
 */
package com.a.a.a;

public class e {

    private final byte[] data;
    private int pos;

    public e(byte[] data) {
        this.data = data;
    }

    /**
     * Reads the byte field tagged tag. When it is absent, gives defaultValue, or throws
     * IllegalStateException if the field is required.
     */
    public byte a(byte defaultValue, int tag, boolean required) {
        int at = pos;
        while (at < data.length) {
            int head = data[at] & 0xFF;
            int type = head & 0x0F;
            int fieldTag = head >> 4;
            int valueAt = at + 1;
            if (fieldTag == 15) {
                fieldTag = data[valueAt] & 0xFF;
                valueAt++;
            }
            if (type != g.TYPE_BYTE) {
                throw new IllegalStateException("unknown field type " + type + " at tag " + fieldTag);
            }
            if (fieldTag == tag) {
                pos = valueAt + 1;
                return data[valueAt];
            }
            if (fieldTag > tag) {
                break;
            }
            at = valueAt + 1;
        }
        if (required) {
            throw new IllegalStateException("required field " + tag + " is missing");
        }
        return defaultValue;
    }
}
