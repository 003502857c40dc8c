/*
 * Builds the labels for 0 through maxValue once, up front, so the parent adapter serves every
 * count and lookup, including the null it returns for indexes out of range.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget;

import java.util.Locale;

/**
 * 数字滚轮的数据适配器：第i项是数字i（0到maxValue），按format格式化，例如"%02d"给出"00"到"23"
 */
public class WheelNumericAdapter extends WheelArrayAdapter {

	public WheelNumericAdapter(int maxValue, String format) {
		super(numbers(maxValue, format), (byte) 0);
	}

	private static String[] numbers(int maxValue, String format) {
		String[] values = new String[maxValue + 1];
		for (int i = 0; i <= maxValue; i++) {
			// A null format falls back to plain decimal, and Locale.US keeps the digits ASCII
			// whatever the device locale.
			values[i] = format == null ? String.valueOf(i) : String.format(Locale.US, format, i);
		}
		return values;
	}
}
