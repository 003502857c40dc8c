/*
 * Stand-in for the push SDK's description of a storage volume, as ExternalStorage uses it: the
 * root directory with its total and available space.
 */
package com.tencent.android.tpush.logging.storage;

import android.os.StatFs;

import java.io.File;

public class StorageInfo {

    public final File root;
    public final long totalBytes;
    public final long availableBytes;

    private StorageInfo(File root, long totalBytes, long availableBytes) {
        this.root = root;
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
    }

    /** Throws IllegalArgumentException when the directory's volume cannot be read. */
    public static StorageInfo fromDirectory(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return new StorageInfo(dir, stat.getTotalBytes(), stat.getAvailableBytes());
    }
}
