/*
 * Holds the picker's minuteScrolling flag true from scroll start to scroll end, so
 * confirmSelection ignores the confirm tap while the minute wheel is moving.
 */
package com.neusoft.edu.v6.ydszxy.hangke.appcenter.view;

import com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget.OnWheelScrollListener;

final class MinuteWheelScrollListener implements OnWheelScrollListener {
	MinuteWheelScrollListener(DateTimePickerView dateTimePicker) {
		this.dateTimePicker = dateTimePicker;
	}

	private final DateTimePickerView dateTimePicker;

	@Override
	public void onScrollEnd() {
		dateTimePicker.minuteScrolling = false;
	}

	@Override
	public void onScrollStart() {
		dateTimePicker.minuteScrolling = true;
	}
}
