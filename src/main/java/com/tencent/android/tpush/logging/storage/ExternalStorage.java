/*
 * Reports whether external storage is mounted, either read-write or read-only. It also wraps the
 * external storage directory in a StorageInfo, returning null when storage is unavailable or that
 * call throws.
 */
package com.tencent.android.tpush.logging.storage;

import android.os.Environment;

public class ExternalStorage {
    	/**
	 * Determines whether external storage is present.
	 */
	public static boolean isAvailable() {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		result = Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
		return result;
	}

	public static StorageInfo getStorageRoot() {
		StorageInfo dir = null;
		if (isAvailable()) {
			try {
				dir = StorageInfo.fromDirectory(Environment
						.getExternalStorageDirectory());
			} catch (Exception e) {
			}
		}
		return dir;
	}
}
