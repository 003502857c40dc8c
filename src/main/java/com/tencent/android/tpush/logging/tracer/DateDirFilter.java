/*
 * Accepts only directories whose names parse through LogRotator.parseFileDate as yyyyMMdd dates,
 * such as 20131108.
 */
package com.tencent.android.tpush.logging.tracer;

import java.io.File;
import java.io.FileFilter;

final class DateDirFilter implements FileFilter {
    @Override
    public final boolean accept(File pathname) {
        boolean result = false;
        result = pathname.isDirectory() && LogRotator.parseFileDate(pathname) > 0;
        return result;
    }
}
