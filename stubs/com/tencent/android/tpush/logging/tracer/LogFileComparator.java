/*
 * Stand-in for the push SDK's ordering of log files, as LogRotator uses it: the files of one hour
 * ("19.1.log", "19.2.log"...) in rising order of their index, so the newest file comes last and
 * the oldest first. A name without an index sorts before the others.
 */
package com.tencent.android.tpush.logging.tracer;

import java.io.File;
import java.util.Comparator;

class LogFileComparator implements Comparator<File> {
    final LogRotator rotator;

    LogFileComparator(LogRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public int compare(File lhs, File rhs) {
        return Integer.compare(LogRotator.parseFileIndex(lhs), LogRotator.parseFileIndex(rhs));
    }
}
