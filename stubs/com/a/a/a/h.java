/*
 * Stand-in for the base class of the push SDK's protocol structs (obfuscated name kept): a struct
 * writes its fields to g, reads them back from e, and shows them through c.
 */
package com.a.a.a;

public abstract class h {

    public abstract void writeTo(g out);

    public abstract void readFrom(e in);

    /** Appends the fields, one "name: value" line each, indented by level. */
    public abstract void display(StringBuilder sb, int level);
}
