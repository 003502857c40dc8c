/*
 * Accepts files that end with the rotator's suffix, have a numeric second dot-separated name
 * segment, and start with the current local hour, such as 19.1.log at 19:xx.
 */
package com.tencent.android.tpush.logging.tracer;

import android.text.format.Time;

import java.io.File;
import java.io.FileFilter;

class LogFileFilter implements FileFilter {
    final LogRotator rotator;

    LogFileFilter(LogRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        boolean result = false;
        if (name.endsWith(rotator.getFileSuffix())) {
            Time td = new Time();
            td.set(System.currentTimeMillis());
            result = LogRotator.parseFileIndex(file) != -1 && name.startsWith(String.valueOf(td.hour));
        }
        return result;
    }
}
