/*
 * Stand-in for the push SDK's struct displayer (obfuscated name kept): it appends fields to a
 * StringBuilder, either one indented "name: value" line each or as values on one line.
 */
package com.a.a.a;

public class c {

    private final StringBuilder sb;
    private final int level;

    public c(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /** Appends "name: value" on its own line, indented by a tab per level. */
    public c a(byte value, String name) {
        for (int k = 0; k < level; k++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        sb.append(value).append('\n');
        return this;
    }

    /** Appends the value alone, followed by "|" when more values follow. */
    public c a(byte value, boolean more) {
        sb.append(value);
        if (more) {
            sb.append('|');
        }
        return this;
    }
}
