/*
 * Accepts files whose first dot-separated name segment is an hour between startHour and endHour
 * inclusive. With start 8 and end 10, the files 8.1.log, 9.2.log and 10.1.log pass but 11.1.log
 * does not. The long constructor takes those hours from two millisecond times in local time.
 */
package com.tencent.android.tpush.logging.util;

import android.text.format.Time;

import com.tencent.android.tpush.logging.TLog;

import java.io.File;
import java.io.FileFilter;

public class HourRangeFilter implements FileFilter {
	private static final String TAG = HourRangeFilter.class.getName();
	private int startHour;
	private int endHour;

	public HourRangeFilter(int startHour, int endHour) {
		super();
		this.startHour = startHour;
		this.endHour = endHour;
	}

	/**
	 * Takes the hours of the two given times in milliseconds.
	 */
	public HourRangeFilter(long startHour, long endHour) {
		super();
		try {
			Time td = new Time();
			td.set(startHour);
			this.startHour = td.hour;
			td.set(endHour);
			this.endHour = td.hour;
		} catch (Exception e) {
			// If reading the hours fails, both bounds keep their default of 0.
			TLog.e(TAG, "parse time err", e);
		}
	}

	@Override
	public boolean accept(File pathname) {
		boolean success = false;
		try {
			String fileName = pathname.getName();
			// 19.1.log yields 19; a non-numeric first segment throws and is caught below, so the
			// file is rejected.
			int hour = Integer.parseInt(fileName.split("\\.")[0]);
			if (hour < startHour) {
				return success;
			} else {
				if (hour <= endHour) {
					success = true;
				}
			}
		} catch (Exception e) {
			TLog.i(TAG, "file filter err:", e);
		}
		return success;
	}
}
