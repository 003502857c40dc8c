/*
 * Holds one byte field, padding, as a request message and hands it to the objects passed to
 * writeTo and readFrom, both times with index 0. The two display methods write it into a
 * StringBuilder, one with the label "padding" and one without. Equality compares only padding, and
 * clone copies through the superclass.
 */
package com.tencent.android.tpush.service.channel.protocol;

import com.a.a.a.c;
import com.a.a.a.e;
import com.a.a.a.g;
import com.a.a.a.h;
import com.a.a.a.i;

public final class TpnsSpeedTestReq extends h implements Cloneable {
    /**
     * True when assertions are disabled for this class, set once in the static block; clone reads
     * it to choose between returning null and throwing.
     */
    private static final boolean $assertionsOff;
    public byte padding = (byte) 0;

    static {
        boolean z;
        if (TpnsSpeedTestReq.class.desiredAssertionStatus()) {
            z = false;
        } else {
            z = true;
        }
        $assertionsOff = z;
    }

    public TpnsSpeedTestReq(byte padding) {
        this.padding = padding;
    }

    public TpnsSpeedTestReq() {
    }

    public final void writeTo(g _os) {
        _os.a(this.padding, 0);
    }

    public final void readFrom(e _is) {
        // Replaces padding with what the input returns, passing along the current value, index 0
        // and true.
        this.padding = _is.a(this.padding, 0, true);
    }

    public final void display(StringBuilder _os, int _level) {
        new c(_os, _level).a(this.padding, "padding");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        new c(_os, _level).a(this.padding, false);
    }

    public final boolean equals(Object _o) {
        // A null argument fails this instanceof check, so it returns false.
        if (!(_o instanceof TpnsSpeedTestReq)) {
            return false;
        }
        return i.a(this.padding, ((TpnsSpeedTestReq) _o).padding);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // With assertions off, a failed super.clone yields null rather than an error.
            if ($assertionsOff) {
                return o;
            }
            throw new AssertionError();
        }
        return o;
    }

    public final byte getPadding() {
        return this.padding;
    }

    public final void setPadding(byte padding) {
        this.padding = padding;
    }

    public final String className() {
        // The protocol-scoped name, which fullClassName prefixes with this package path.
        return "TPNS_CLIENT_PROTOCOL.TpnsSpeedTestReq";
    }

    public final String fullClassName() {
        return "com.tencent.android.tpush.service.channel.protocol.TPNS_CLIENT_PROTOCOL.TpnsSpeedTestReq";
    }
}
