/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, since one instance must not be shared
 * across threads.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.c.b;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
